#!/usr/bin/env bash
# Run by exec-maven-plugin in compile (see pom.xml): builds the JNI library noxpbn from src/main/cpp
# with gcc into target/native, where java.library.path points in the tests and the start.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
CSRC=$BASEDIR/src/main/cpp
[ -d "$CSRC" ] || exit 0
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$TARGET/native"
gcc -O2 -std=c11 -Wall -shared -fPIC -I"$JH/include" -I"$JH/include/linux" \
  -o "$TARGET/native/libnoxpbn.so" "$CSRC"/*.c
echo "build-native: $TARGET/native/libnoxpbn.so"
