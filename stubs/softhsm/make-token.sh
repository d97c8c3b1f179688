#!/usr/bin/env bash
# Stand-in for the user's smart card: makes a SoftHSM2 token (Debian package softhsm2) that holds
# two qualified signature certificates with their keys, one RSA 2048 and one EC P-256, issued by a test CA.
# Usage: make-token.sh DIR   (DIR gets softhsm2.conf, the token and the CA; nothing is done if it is there)
# Token label "e-Imza", user PIN 123456, SO PIN 12345678.
set -euo pipefail
dir=$(mkdir -p "$1" && cd "$1" && pwd)
[ -f "$dir/softhsm2.conf" ] && exit 0
command -v softhsm2-util >/dev/null || { echo "softhsm2 is not installed (apt-get install softhsm2)" >&2; exit 1; }
lib=${EIMZA_PKCS11_LIBRARY:-/usr/lib/softhsm/libsofthsm2.so}
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
mkdir -p "$dir/tokens"
export SOFTHSM2_CONF="$work/softhsm2.conf"
printf 'directories.tokendir = %s/tokens\nobjectstore.backend = file\nlog.level = ERROR\n' "$dir" > "$SOFTHSM2_CONF"
softhsm2-util --init-token --free --label "e-Imza" --pin 123456 --so-pin 12345678 >/dev/null
printf 'name = SoftHSM\nlibrary = %s\nslotListIndex = 0\n' "$lib" > "$work/pkcs11.cfg"

cd "$work"
openssl req -x509 -newkey rsa:2048 -nodes -keyout ca.key -out ca.crt -days 3650 -subj "/C=TR/O=Test/CN=Test Nitelikli Sertifika Hizmet Saglayicisi" 2>/dev/null
cat > ext.cnf <<'CNF'
basicConstraints = CA:FALSE
keyUsage = critical, nonRepudiation
# QCStatements holding QcCompliance (0.4.0.1862.1.1)
1.3.6.1.5.5.7.1.3 = DER:30:0A:30:08:06:06:04:00:8E:46:01:01
CNF
issue() { # alias, key algorithm options, TC number, name
    openssl req -new -newkey "$2" -nodes -keyout "$1.key" -out "$1.csr" -utf8 -subj "/C=TR/serialNumber=$3/CN=$4" 2>/dev/null
    openssl x509 -req -in "$1.csr" -CA ca.crt -CAkey ca.key -set_serial "0x$(openssl rand -hex 8)" -days 730 -extfile ext.cnf -out "$1.crt" 2>/dev/null
    openssl pkcs12 -export -name "$1" -inkey "$1.key" -in "$1.crt" -certfile ca.crt -passout pass:123456 -out "$1.p12"
    keytool -importkeystore -noprompt -srckeystore "$1.p12" -srcstoretype PKCS12 -srcstorepass 123456 \
        -destkeystore NONE -deststoretype PKCS11 -deststorepass 123456 \
        -providerClass sun.security.pkcs11.SunPKCS11 -providerArg "$work/pkcs11.cfg" >/dev/null 2>&1
}
issue rsa rsa:2048 10000000146 "AHMET YILMAZ"
openssl ecparam -name prime256v1 -out ec.param
issue ec ec:ec.param 20000000248 "AYŞE DEMİR"
cp ca.crt ca.key "$dir/"
mv "$SOFTHSM2_CONF" "$dir/softhsm2.conf"
echo "SoftHSM2 token made in $dir (user PIN 123456)"
