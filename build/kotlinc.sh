#!/usr/bin/env bash
# Runs the Kotlin compiler (fetched by the pom into target/kotlinc) on the given source roots; the .java files in them are
# read as Java sources. usage: kotlinc.sh TARGET CLASSPATH_FILE OUT_DIR SOURCE_ROOT...
set -euo pipefail
TARGET=$1; CP=$(cat "$2"); OUT=$3; shift 3
roots=()
for r in "$@"; do  # stubs/ holds one source root per library
  if [ "$(basename "$r")" = stubs ]; then for s in "$r"/*/; do roots+=("${s%/}"); done; elif [ -d "$r" ]; then roots+=("$r"); fi
done
[ ${#roots[@]} -gt 0 ] && [ -n "$(find "${roots[@]}" -name '*.kt' | head -1)" ] || exit 0
# kotlinc does not read classes from its own output folder: compile beside it, then copy in
KOUT="$TARGET/kotlin-$(basename "$OUT")"
rm -rf "$KOUT"; mkdir -p "$OUT" "$KOUT"
java -Xmx${KOTLINC_HEAP:-8g} -Xss8m -cp "$TARGET/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -language-version 1.9 -api-version 1.9 -nowarn \
  -Xplugin="$TARGET/kotlinc/kotlin-serialization-compiler-plugin-embeddable.jar" \
  -Xnullability-annotations=@android.annotation:warn -Xskip-metadata-version-check \
  -Xfriend-paths="$TARGET/classes" -classpath "$OUT:$TARGET/classes:$CP" -d "$KOUT" "${roots[@]}"
cp -r "$KOUT/." "$OUT/"
