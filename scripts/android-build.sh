#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks every AAR that Maven resolved, gathers the classes of
# their jars, and runs Debian's aapt over the app's resources and the AARs': one R class per package
# and the resource package that Robolectric reads (its binary resource mode).
# Arguments: the build folder (target) and the framework-res.apk to link against.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
classes=$target/aar-classes
rsrc=$target/generated-sources/r
rm -rf "$aars" "$classes" "$rsrc"
mkdir -p "$aars" "$classes" "$rsrc" "$target/classes"

res_args=()
packages=(app.navigation)
# The list has no final newline: the echo keeps its last entry.
mapfile -t files < <(tr ':' '\n' < "$target/dependency-files.txt"; echo)
for file in "${files[@]}"; do
    case "$file" in *.aar) ;; *) continue ;; esac
    dir=$aars/$(basename "$file" .aar)
    unzip -q -o "$file" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # What aapt 1 cannot read: <id name=""/>, android: attributes given a format again, and
        # layouts that name an id before it is defined.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$rsrc" -F "$target/resources.ap_"

# javac, the test compile and Surefire read the library classes from target/classes.
cp -r "$classes/." "$target/classes/"
