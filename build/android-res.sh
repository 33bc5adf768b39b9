#!/usr/bin/env bash
# Android part of the build (run by the pom in generate-sources): AAR classes onto the class path, aapt v1 makes R and
# the binary resources from src/main/res and every AAR res, library R classes, and Robolectric's test_config.properties.
set -euo pipefail
BASEDIR=$1
TARGET=$2
FRAMEWORK_RES=${3:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
AARS=$TARGET/aars
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/r
AP=$TARGET/app-resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$CLASSES" "$GEN" "$TARGET/test-classes/com/android/tools"

pkg_of() { # package attribute of an AndroidManifest.xml
  tr '\n' ' ' < "$1" | grep -o '<manifest[^>]*' | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2
}

sanitize_res() {
  local res=$1
  [ -d "$res" ] || return 0
  # configurations for API 30+ name framework resources the API-29 framework-res.apk lacks: drop them
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # <macro name="m">?attr/x</macro> (aapt2 only): inline every @macro/m, drop the <macro> elements
  perl -e '
    my $res = shift; my %m;
    for my $f (glob("$res/values*/*.xml")) {
      open(my $h, "<", $f) or next; local $/; my $t = <$h>; close $h;
      while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $m{$1} = $2 }
    }
    exit 0 unless %m;
    for my $f (split /\n/, `find "$res" -name "*.xml" -type f`) {
      open(my $h, "<", $f) or next; local $/; my $t = <$h>; close $h; my $o = $t;
      $t =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>\n?}{}gs;
      for (1..5) { $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
      if ($t ne $o) { open($h, ">", $f) or die; print $h $t; close $h }
    }' "$res"
  # a layout that names an id (@id/x) before or without its @+id/x
  find "$res" -path '*/layout*/*.xml' -type f -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

res_args=()
app_pkg=$(pkg_of "$MANIFEST")
[ -d "$BASEDIR/src/main/res" ] && res_args+=(-S "$BASEDIR/src/main/res")

# 1. unzip each AAR once; its classes.jar and libs/*.jar go into target/classes (refilled after 'mvn clean')
fresh_classes=0; [ -f "$CLASSES/.aar-classes" ] || fresh_classes=1
for aar in "$AARS"/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ] || [ $fresh_classes = 1 ]; then
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      sanitize_res "$dir/res"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$CLASSES" || [ $? -eq 1 ]; }  # 1: only a warning (an empty jar)
    done
  fi
done
rm -f "$CLASSES/module-info.class"
touch "$CLASSES/.aar-classes"

# 2. resources: app first, then libraries (aapt v1: the first -S wins on duplicates)
for dir in $(ls -d "$AARS"/*/ 2>/dev/null | sort); do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m \
  --auto-add-overlay --no-crunch \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  --extra-packages com.torsano \
  "${res_args[@]}" \
  -J "$GEN" \
  --output-text-symbols "$TARGET" \
  -F "$AP"

# library R classes: per AAR package, the symbols of its R.txt with the app's values
lib_rtxts=()
for dir in $(ls -d "$AARS"/*/ 2>/dev/null | sort); do
  dir=${dir%/}
  [ -s "$dir/R.txt" ] || continue
  p=$(pkg_of "$dir/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && lib_rtxts+=("$p=$dir/R.txt")
done
perl -e '
  my ($gen, $app_rtxt, @libs) = @ARGV; my (%val, %kind);
  open(my $h, "<", $app_rtxt) or die "$app_rtxt: $!";
  while (<$h>) { chomp; next unless /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; $val{"$2 $3"} = $4; $kind{"$2 $3"} = $1 }
  close $h;
  my %by_pkg;
  for my $l (@libs) { my ($pkg, $f) = split /=/, $l, 2; push @{$by_pkg{$pkg}}, $f }
  for my $pkg (sort keys %by_pkg) {
    my %types; my %seen;
    for my $f (@{$by_pkg{$pkg}}) {
      open(my $r, "<", $f) or die "$f: $!";
      while (<$r>) { next unless /^int(?:\[\])? (\w+) (\w+) /; my $k = "$1 $2";
        next if $seen{$k}++ or !exists $val{$k}; push @{$types{$1}}, $2 }
      close $r;
    }
    (my $d = "$gen/$pkg") =~ s{\.}{/}g; system("mkdir", "-p", $d);
    open(my $o, ">", "$d/R.java") or die; print $o "package $pkg;\n\npublic final class R {\n  private R() {}\n";
    for my $t (sort keys %types) {
      print $o "  public static final class $t {\n    private $t() {}\n";
      for my $n (@{$types{$t}}) { my $k = "$t $n"; my $v = $val{$k};
        if ($kind{$k} eq "int[]") { print $o "    public static final int[] $n = $v;\n" }
        else { print $o "    public static final int $n = $v;\n" } }
      print $o "  }\n";
    }
    print $o "}\n"; close $o;
  }
  print "android-res: R.java for ", scalar(keys %by_pkg), " library packages\n";
' "$GEN" "$TARGET/R.txt" "${lib_rtxts[@]}"

# the R classes go straight to target/classes: Kotlin at language 1.9 can't see nested library classes in a package
# that a Java source also holds
find "$GEN" -name R.java > "$TARGET/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$CLASSES" @"$TARGET/r-sources.txt"

# 3. Robolectric: binary resources of the app (and of its libraries) + manifest
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$AP
android_custom_package=$app_pkg
EOF
