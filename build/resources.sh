#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources): puts the AAR libraries' classes on the class paths and makes
# R classes and target/resources.ap_ with Debian's aapt (see README.md, "Build").
# Arguments: target dir, framework-res.apk, dir for the generated R sources.
set -euo pipefail
T=$1; FRAMEWORK=$2; GEN=$3
BASE=$(cd "$T/.." && pwd)
U=$T/aar/unpacked
mkdir -p "$U" "$T/classes" "$T/test-classes" "$GEN"

# Unpack each AAR; its classes go to target/classes, or to target/test-classes when only the tests use it
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar); dir=$U/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # resources for API 30 and later name framework resources that the API 29 framework lacks
    rm -rf "$dir"/res/*-v3[0-9]
    # Debian's aapt reads neither <id name=".."/> nor format= on android: attrs in declare-styleable,
    # nor aapt2's <macro> (each @macro/x is replaced by its value), <dimen>s in %, or forward @id/ in layouts
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -0 -e '
      my %m; my @f = @ARGV; local $/;
      for (@f) { open my $h, "<", $_; my $x = <$h>; $m{$1} = $2 while $x =~ m#<macro name="([^"]*)">([^<]*)</macro>#g }
      for my $f (@f) {
        open my $h, "<", $f; my $x = <$h>; close $h; my $o = $x;
        $x =~ s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
        $x =~ s#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr $1#g;
        $x =~ s#(<attr\s+name="android:[^"]*")\s+format="[^"]*"#$1#g;
        $x =~ s#<macro name="[^"]*">[^<]*</macro>##g;
        $x =~ s#<dimen name="([^"]*)">([\d.]+%)</dimen>#<item name="$1" type="dimen">$2</item>#g;
        1 while $x =~ s#\@macro/([\w.]+)#$m{$1}#g;
        $x =~ s#"\@id/#"\@+id/#g if $f =~ m#/layout[^/]*/#;
        if ($x ne $o) { open $h, ">", $f; print $h $x; close $h }
      }'
  fi
  out=$T/test-classes; [ -f "$T/aar/main/$name.aar" ] && out=$T/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
  done
done

# android:lStar (API 31) is missing from the API 29 framework that Debian ships: a tiny second framework package
SUP=$T/framework-supplement
mkdir -p "$SUP/res/values"
cat > "$SUP/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$SUP/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$SUP/AndroidManifest.xml" -S "$SUP/res" -F "$T/framework-supplement.apk"

# The app's resources first, then each AAR's; R for the app and for each AAR that has resources.
# androidx.fragment keeps the R.java the app holds (its numbers are pinned in res/values/public.xml).
args=(); extra=()
for aar in "$T"/aar/main/*.aar; do
  dir=$U/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ "$pkg" != androidx.fragment ] && extra+=("$pkg")
  fi
done
extras=$(IFS=:; echo "${extra[*]}")
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -I "$T/framework-supplement.apk" --extra-packages "$extras" \
  -J "$GEN" -F "$T/resources.ap_"
