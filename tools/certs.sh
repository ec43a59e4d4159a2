#!/usr/bin/env bash
# Makes the stand-in server's self-signed certificate for localhost (target/standin/server.p12)
# and a trust store holding it (target/standin/trust.p12), which the JVMs that run the app trust.
set -euo pipefail
cd "$(dirname "$0")/.."
dir=target/standin
[ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir"
rm -f "$dir/server.p12" "$dir/server.crt"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=dns:localhost,ip:127.0.0.1 -keystore "$dir/server.p12" -storetype PKCS12 \
  -storepass standin -keypass standin
keytool -exportcert -alias standin -keystore "$dir/server.p12" -storepass standin -file "$dir/server.crt"
keytool -importcert -noprompt -alias standin -file "$dir/server.crt" -keystore "$dir/trust.p12" \
  -storetype PKCS12 -storepass standin
