#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): Maven resolves AARs but puts none
# on a class path. This unpacks each AAR listed by maven-dependency-plugin, copies its classes.jar
# (and libs/*.jar) into target/classes (test-only AARs into target/test-classes), then runs aapt
# once over the app's resources and every AAR's resources to make R and target/resources.ap_.
set -euo pipefail
base=$1
t="$base/target"
aars="$t/aars"
mkdir -p "$aars" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # list-file class-folder prefix
  local i=0
  { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    i=$((i + 1))
    local dir="$aars/$3$i-$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      # Exit code 11: the jar holds nothing outside META-INF.
      [ ! -f "$jar" ] || unzip -qqo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
    done
  done
}

stamp="$t/aars.stamp"
sum=$(cat "$t/aars-main.txt" "$t/aars-test.txt" | md5sum)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$sum" ]; then
  rm -rf "$aars"
  unpack "$t/aars-main.txt" "$t/classes" m
  unpack "$t/aars-test.txt" "$t/test-classes" t
  echo "$sum" > "$stamp"
fi

res=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/m*; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
