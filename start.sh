#!/usr/bin/env bash
# Runs the app from its launcher intent under Robolectric (its host here), with the MQTT broker
# (mosquitto on loopback) and the backend stand-in started beside it, and prints the screen it reaches.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile
mvn -q -B surefire:test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false "$@"
