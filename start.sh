#!/usr/bin/env bash
# Starts the MQTT broker (mosquitto on loopback) and the backend stand-in, then runs the app from
# its launcher intent under Robolectric (its host here) and prints the screen it reaches.
set -euo pipefail
cd "$(dirname "$0")"
BROKER_PORT=${BROKER_PORT:-1883}; BACKEND_PORT=${BACKEND_PORT:-8089}
mvn -q -B test-compile
mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.cp >/dev/null
CP="target/test-classes:target/classes:$(cat target/test.cp)"
pids=()
trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT
if ! (exec 3<>/dev/tcp/127.0.0.1/$BROKER_PORT) 2>/dev/null; then
  /usr/sbin/mosquitto -p "$BROKER_PORT" >/dev/null 2>&1 & pids+=($!)
fi
java -cp "$CP" backend.Backend "$BACKEND_PORT" & pids+=($!)
sleep 2
mvn -q -B surefire:test -Dtest=AppHost -DfailIfNoTests=false -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.backend.port="$BACKEND_PORT" -Dapp.broker.port="$BROKER_PORT" "$@"
