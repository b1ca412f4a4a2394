#!/usr/bin/env bash
# Android's resource step for Maven: unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes on the classpath (target/classes), and runs Debian's aapt over
# the app's and the libraries' res/, writing R.java for the app and every library package and the
# resource package (target/app.ap_) that Robolectric loads.
set -euo pipefail
framework_res="$1"
stub_packages="${2:-}"  # packages of stubs/ classes that read resources from stubs/res
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r"

res_args=(-S src/main/res)
packages=()
[ -d stubs/res ] && res_args+=(-S stubs/res)
[ -n "$stub_packages" ] && packages+=(${stub_packages//:/ })
# Consumers before their dependencies: aapt lets the leftmost -S win.
aars=$(ls "$target"/aars/*.aar)
for aar in $(grep -v '/androidx\.' <<< "$aars") $(grep '/androidx\.appcompat' <<< "$aars") \
           $(grep '/androidx\.' <<< "$aars" | grep -v '/androidx\.appcompat'); do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt v1 rejects some forms that aapt2 writes: rewrite them in the unpacked copy.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g'
            find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
        fi
        touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# The WeChat SDK's classes say Java 7 but carry no stack maps (they are built for dex), which the
# JVM refuses; marked Java 6 they are verified the older way.
find "$target/classes/com/tencent/mm/opensdk" -name '*.class' -print0 | xargs -0 -r \
    perl -0777 -pi -e 's/\A(\xCA\xFE\xBA\xBE\x00\x00)\x00\x33/$1\x00\x32/'

# Test-only AARs (Robolectric's androidx.test) go on the test classpath alone.
mkdir -p "$target/test-classes"
for aar in "$target"/aars-test/*.aar; do
    [ -f "$aar" ] || continue
    unzip -q -o -j "$aar" classes.jar -d "$target/aar-test"
    unzip -q -o "$target/aar-test/classes.jar" -d "$target/test-classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    "${res_args[@]}" "${assets[@]}" ${extra:+--extra-packages "$extra"} \
    -J "$target/generated-sources/r" -F "$target/app.ap_"
# aapt's javadoc is most of R.java's size; dropping it speeds javac up.
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs'
