#!/usr/bin/env bash
# Lays out the sources the build compiles: src/main/java less the files listed in pom.xml's
# build.leftOut (one path a line, relative to src/main/java; '#' lines head the groups), as links.
# Also empties target/classes. With "true" as third argument (profile whole-tree) every file is taken.
set -euo pipefail
BASE=$1 OUT=$2 WHOLE=${3:-false}
rm -rf "$OUT"; mkdir -p "$OUT"
# classes of files left out since the last build must not linger (android-prepare puts the AAR classes back)
rm -rf "$(dirname "$OUT")/classes"
left=$(mktemp)
if [ "$WHOLE" != true ]; then
  sed -n '/<build.leftOut>/,/<\/build.leftOut>/p' "$BASE/pom.xml" | sed -e 's/<[^>]*>//g' -e 's/^[[:space:]]*//' -e 's/[[:space:]]*$//' | grep -v '^#' | grep . | sort -u > "$left" || true
fi
cd "$BASE/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort | comm -23 - "$left" | while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$OUT/$f"
done
echo "select-sources: $(find "$OUT" -type l | wc -l) of $(find . -type f \( -name '*.kt' -o -name '*.java' \) | wc -l) files of src/main/java in the build"
rm -f "$left"
