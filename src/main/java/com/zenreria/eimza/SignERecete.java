/*
 * Declares an empty public class in the same package as App.
 */
package com.zenreria.eimza;

public class SignERecete {
}
