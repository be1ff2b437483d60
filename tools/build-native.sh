#!/usr/bin/env bash
# Run by exec-maven-plugin in compile (see pom.xml): builds the JNI libraries from src/main/cpp with
# gcc into target/native, where java.library.path points in the tests and the start: noxpbn (the
# colouring core) and noxencoder (the time-lapse video's encoder, on Debian's libx264).
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
CSRC=$BASEDIR/src/main/cpp
[ -d "$CSRC" ] || exit 0
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$TARGET/native"
CC=(gcc -O2 -std=c11 -Wall -shared -fPIC -I"$JH/include" -I"$JH/include/linux")
"${CC[@]}" -o "$TARGET/native/libnoxpbn.so" "$CSRC/noxpbn.c"
"${CC[@]}" -o "$TARGET/native/libnoxencoder.so" "$CSRC/noxencoder.c" -lx264
echo "build-native: $TARGET/native/libnoxpbn.so, libnoxencoder.so"
