#!/usr/bin/env bash
# Copies src/main/java to target/src, less the first-commit files that build/excluded.txt lists
# (those that don't compile yet, and those that stay out of the build for good: see the README).
set -euo pipefail
BASEDIR=$1
TARGET=$2
rm -rf "$TARGET/src"; mkdir -p "$TARGET/src"
cd "$BASEDIR"
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sort \
  | grep -vxF -f <(grep -v '^#' build/excluded.txt | grep .) \
  | sed 's#^src/main/java/##' | (cd src/main/java && tar -cf - -T -) | tar -xf - -C "$TARGET/src"
echo "sources: $(find "$TARGET/src" -type f | wc -l) files in the build, $(grep -v '^#' build/excluded.txt | grep -c .) listed out"
