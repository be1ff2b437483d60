#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Links the sources that the lists under
# build/sources/*.txt name (one path or glob a line, relative to src/main/java; '#' starts a comment;
# a line '!glob' takes matching files out again) into target/src-linked, the tree both compilers read.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
SRC=$BASEDIR/src/main/java
OUT=$TARGET/src-linked
rm -rf "$OUT"; mkdir -p "$OUT"
shopt -s globstar nullglob
cd "$SRC"
declare -A keep=()
for list in "$BASEDIR"/build/sources/*.txt; do
  while IFS= read -r line || [ -n "$line" ]; do
    line=${line%%#*}; line=$(echo "$line" | xargs)
    [ -n "$line" ] || continue
    if [ "${line:0:1}" = "!" ]; then
      for f in ${line:1}; do unset "keep[$f]"; done
    else
      n=0
      for f in $line; do [ -f "$f" ] && keep[$f]=1 && n=$((n+1)); done
      [ $n -gt 0 ] || echo "link-sources: $(basename "$list"): nothing matches '$line'" >&2
    fi
  done < "$list"
done
for f in "${!keep[@]}"; do
  mkdir -p "$OUT/$(dirname "$f")"
  ln -s "$SRC/$f" "$OUT/$f"
done
echo "link-sources: ${#keep[@]} files"
