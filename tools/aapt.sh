#!/usr/bin/env bash
# Does for the Maven build what Android's build does with AARs: puts each unpacked library's
# classes on the class path (target/classes), runs Debian's aapt over the app's and the libraries'
# resources to make the R classes and the binary resource package, and tells Robolectric where
# they are. Maven's dependency plugin has copied the AARs into target/aar before this runs.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
out=$root/target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

res=(-S src/main/res)
packages=()
for aar in "$out"/aar/*.aar; do
    lib=${aar%.aar}/
    mkdir -p "$lib" && (cd "$lib" && jar xf "$aar")
    for jar in "$lib"classes.jar "$lib"libs/*.jar; do
        [ -f "$jar" ] && (cd "$out/classes" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
    done
    if [ -d "${lib}res" ]; then
        # Debian's aapt reads ids declared as <item type="id">, not the newer <id> tag.
        find "${lib}res" -path '*/values*/*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "${lib}res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${lib}AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=org.telbevan.cboutdoor
PROPERTIES
