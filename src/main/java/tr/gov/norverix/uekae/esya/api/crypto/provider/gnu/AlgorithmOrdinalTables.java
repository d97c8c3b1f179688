/*
 * Builds two lookup tables once, when the class initializes, that turn the ordinal of a DigestAlg
 * or Mod constant into a small case number for switch statements: 1 to 7 for digests and 1 to 5
 * for modes. Callers index an array with constant.ordinal(), and any slot left unassigned reads 0.
 */
package tr.gov.norverix.uekae.esya.api.crypto.provider.gnu;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.Mod;

/**
 * Maps enum ordinals of digest algorithms and cipher modes to switch case indices.
 */
class AlgorithmOrdinalTables
{
    /**
     * The array is sized by the runtime DigestAlg constant count, so every ordinal is a valid
     * index; for example, digestOrdinals[SHA256.ordinal()] reads 3.
     */
    static final int[] digestOrdinals = new int[DigestAlg.values().length];
    static final int[] modeOrdinals;
    static
    {
        // Each assignment has its own try, so a constant missing from the runtime enum throws
        // NoSuchFieldError, which is swallowed; that slot stays 0 while the other entries are
        // still filled.
        try
        {
            digestOrdinals[DigestAlg.SHA1.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            digestOrdinals[DigestAlg.SHA224.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            digestOrdinals[DigestAlg.SHA256.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            digestOrdinals[DigestAlg.SHA384.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            digestOrdinals[DigestAlg.SHA512.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            digestOrdinals[DigestAlg.MD5.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            digestOrdinals[DigestAlg.RIPEMD.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }

        // The field is final but not set at its declaration, so it must be assigned exactly once
        // here in the static block.
        modeOrdinals = new int[Mod.values().length];

        try
        {
            modeOrdinals[Mod.CBC.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            modeOrdinals[Mod.CFB.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            modeOrdinals[Mod.ECB.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            modeOrdinals[Mod.OFB.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            modeOrdinals[Mod.GCM.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
