#!/usr/bin/env bash
# Unpacks the AAR/apklib dependencies onto the class path, compiles the resources with Debian's
# aapt into one R table for every package the code imports, and writes Robolectric's
# test_config.properties. Called by the pom at generate-sources: $1 = build dir, $2 = framework-res.apk
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar; ex=$target/aar-x
mkdir -p "$ex" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/tmp"
res_args=(); pkgs=()
for f in "$aar"/*.aar; do
  n=$(basename "$f" .aar); d=$ex/$n
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
  dest=$target/classes
  case "$n" in androidx.test*) dest=$target/test-classes ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x "META-INF/*" -d "$dest" || [ $? -eq 11 ]; fi
  done
  case "$n" in androidx.test*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# pulltorefresh is served as an apklib: compile only the classes the app needs.
p=$ex/pulltorefresh
if [ ! -d "$p" ]; then
  mkdir -p "$p"; unzip -qo "$aar"/com.github.chrisbanes.pulltorefresh.library.apklib -d "$p"
  g=$target/generated-sources/pulltorefresh/com/handmark/pulltorefresh/library
  mkdir -p "$g/internal"
  for c in PullToRefreshBase PullToRefreshScrollView IPullToRefresh ILoadingLayout LoadingLayoutProxy OverscrollHelper; do
    cp "$p/src/com/handmark/pulltorefresh/library/$c.java" "$g/"
  done
  cp "$p"/src/com/handmark/pulltorefresh/library/internal/*.java "$g/internal/"
fi
res_args+=(-S "$p/res"); pkgs+=(com.handmark.pulltorefresh.library)
pkgs+=(com.beltavan.hooray.login com.beltavan.hooray.base_module com.dalnezo.stidio.gm.mg_pay)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.beltavan.hooray
EOT
