#!/usr/bin/env bash
# Starts the ad stand-in (stubs/adservice) and the game in the MicroEmulator window (240x320).
# The game reaches the stand-in through the JVM's HTTP proxy setting. AD_PORT picks its port.
set -e
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
PORT="${AD_PORT:-8089}"
java -cp "$CP" adservice.AdService "$PORT" &
AD=$!
trap 'kill $AD' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -cp "$CP" \
    org.microemu.app.Main --resizableDevice 240 320 DrateRio.ApplicationMidlet
