#!/bin/bash
# Starts the app in Robolectric, its host here, against the API stand-in (stubs/api_server.py),
# fills in the register form with the values given and presses the button, then prints what the
# screen shows. The stand-in is started when it isn't running yet and keeps running afterwards, so
# what it was told stays; stop it with: pkill -f stubs/api_server.py
# Usage: bash start.sh USERNAME EMAIL PASSWORD [CONFIRM_PASSWORD]
cd "$(dirname "$0")"
mkdir -p target
pgrep -f stubs/api_server.py > /dev/null || { nohup python3 stubs/api_server.py > target/api_server.log 2>&1 & }
mvn -q -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false \
    "-Dusername=$1" "-Demail=$2" "-Dpassword=$3" "-Dconfirm=${4-$3}"
