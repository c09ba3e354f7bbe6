#!/usr/bin/env python3
"""Android part of the Maven build (called by exec-maven-plugin in generate-sources).

usage: android_res.py <basedir> <builddir> <package> <framework-res.apk> <exclude list> [extra R packages, comma separated]

- links src/main/java and src/test/java into <builddir>/android/src-{main,test}, less the files named
  in the exclude list (build-exclude.txt);
- explodes the AARs that maven-dependency-plugin copied to <builddir>/aars/{main,test} and unpacks
  their classes into <builddir>/classes (test-only AARs: <builddir>/test-classes);
- merges the manifests, assets and res/ folders (app first; first definition wins);
- runs aapt once: R.java for the app and every library package, and the resources apk;
- writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
A = '{%s}' % ANDROID_NS
ET.register_namespace('android', ANDROID_NS)
ET.register_namespace('tools', 'http://schemas.android.com/tools')
ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')


def link_sources(base, out, listing, part):
    src = os.path.join(base, 'src/%s/java' % part)
    dst = os.path.join(out, 'android/src-%s' % part)
    excluded = set()
    if os.path.exists(listing):
        for line in open(listing, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(os.path.normpath(line))
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, base)
            if os.path.normpath(rel) in excluded:
                continue
            target = os.path.join(dst, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(path, target)


def explode(aar, into, classes_dir):
    with zipfile.ZipFile(aar) as z:
        z.extractall(into)
    jars = [os.path.join(into, 'classes.jar')]
    libs = os.path.join(into, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if info.filename.endswith('.class') and not info.filename.startswith('META-INF/'):
                        z.extract(info, classes_dir)


def manifest_package(path):
    return ET.parse(path).getroot().get('package')


def res_key(elem, qualifier):
    tag = elem.tag
    if tag == 'item' and elem.get('type'):
        tag = elem.get('type')
    return (qualifier, tag, elem.get('name'))


def merge_values(sources, out_dir):
    """sources: list of res dirs, first wins. Writes one values file per qualifier."""
    merged = {}      # qualifier -> list of elements
    seen = set()
    attr_format = {}  # attr name -> element holding its format
    styleables = {}   # (qualifier, name) -> element
    for res in sources:
        for folder in sorted(os.listdir(res)):
            if not folder.startswith('values'):
                continue
            qualifier = folder
            for f in sorted(os.listdir(os.path.join(res, folder))):
                if not f.endswith('.xml'):
                    continue
                root = ET.parse(os.path.join(res, folder, f)).getroot()
                items = merged.setdefault(qualifier, [])
                for elem in list(root):
                    if not isinstance(elem.tag, str):
                        continue
                    if elem.tag == 'declare-styleable':
                        key = (qualifier, elem.get('name'))
                        if key in styleables:
                            have = {a.get('name') for a in styleables[key]}
                            for a in elem:
                                if a.get('name') not in have:
                                    styleables[key].append(strip_attr(a, attr_format))
                        else:
                            for i, a in enumerate(list(elem)):
                                elem[i] = strip_attr(a, attr_format)
                            styleables[key] = elem
                            items.append(elem)
                        continue
                    if elem.tag == 'attr':
                        name = elem.get('name')
                        if name in attr_format or ('attr', name) in seen:
                            continue
                        seen.add(('attr', name))
                        if elem.get('format') or len(elem):
                            attr_format[name] = elem
                        items.append(elem)
                        continue
                    key = res_key(elem, qualifier)
                    if key in seen:
                        continue
                    seen.add(key)
                    items.append(elem)
    # a declared attr with a format inside a styleable must not be declared again at top level
    for qualifier, items in merged.items():
        os.makedirs(os.path.join(out_dir, qualifier), exist_ok=True)
        root = ET.Element('resources')
        root.extend(items)
        ET.ElementTree(root).write(os.path.join(out_dir, qualifier, 'values.xml'),
                                   encoding='utf-8', xml_declaration=True)


def strip_attr(a, attr_format):
    """Keeps an attr's format only the first time the attr is seen anywhere."""
    if a.tag != 'attr':
        return a
    name = a.get('name')
    if name.startswith('android:'):
        return a
    if name in attr_format:
        return ET.Element('attr', {'name': name})
    if a.get('format') or len(a):
        attr_format[name] = a
    return a


def merge_res(sources, out_dir):
    shutil.rmtree(out_dir, ignore_errors=True)
    os.makedirs(out_dir)
    merge_values(sources, out_dir)
    for res in sources:
        for folder in sorted(os.listdir(res)):
            if folder.startswith('values'):
                continue
            for f in sorted(os.listdir(os.path.join(res, folder))):
                target = os.path.join(out_dir, folder, f)
                stem = os.path.splitext(f.replace('.9.png', '.png'))[0]
                d = os.path.join(out_dir, folder)
                if os.path.isdir(d) and any(os.path.splitext(x.replace('.9.png', '.png'))[0] == stem
                                            for x in os.listdir(d)):
                    continue
                os.makedirs(d, exist_ok=True)
                shutil.copy(os.path.join(res, folder, f), target)


def merge_manifest(app_manifest, libs, package, out):
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find('application')
    have = {(e.tag, e.get(A + 'name')) for e in list(root) + list(app)}
    for lib in libs:
        lib_root = ET.parse(lib).getroot()
        lib_pkg = lib_root.get('package')
        for e in lib_root.findall('uses-permission'):
            if ('uses-permission', e.get(A + 'name')) not in have:
                have.add(('uses-permission', e.get(A + 'name')))
                root.insert(0, e)
        lib_app = lib_root.find('application')
        if lib_app is None:
            continue
        for e in lib_app:
            if e.tag not in ('activity', 'service', 'receiver', 'provider', 'meta-data'):
                continue
            name = e.get(A + 'name')
            if name and name.startswith('.'):
                e.set(A + 'name', lib_pkg + name)
            if (e.tag, e.get(A + 'name')) in have:
                continue
            have.add((e.tag, e.get(A + 'name')))
            app.append(e)
    text = ET.tostring(root, encoding='unicode').replace('${applicationId}', package)
    with open(out, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n' + text)


def main():
    base, out, package, framework, listing = sys.argv[1:6]
    extra = [p for p in (sys.argv[6] if len(sys.argv) > 6 else '').split(',') if p]
    android = os.path.join(out, 'android')
    link_sources(base, out, listing, 'main')
    link_sources(base, out, listing, 'test')

    main_aars = sorted(os.listdir(os.path.join(out, 'aars/main')))
    test_aars = [a for a in sorted(os.listdir(os.path.join(out, 'aars/test'))) if a not in main_aars]
    exploded = os.path.join(android, 'aars')
    shutil.rmtree(exploded, ignore_errors=True)
    res_dirs, manifests, asset_dirs, packages = [], [], [], []
    for kind, names, classes in (('main', main_aars, 'classes'), ('test', test_aars, 'test-classes')):
        for name in names:
            into = os.path.join(exploded, name[:-4])
            explode(os.path.join(out, 'aars', kind, name), into, os.path.join(out, classes))
            if kind != 'main':
                continue
            manifests.append(os.path.join(into, 'AndroidManifest.xml'))
            if os.path.isdir(os.path.join(into, 'assets')):
                asset_dirs.append(os.path.join(into, 'assets'))
            res = os.path.join(into, 'res')
            if os.path.isdir(res) and os.listdir(res):
                res_dirs.append(res)
                pkg = manifest_package(manifests[-1])
                if pkg not in packages and pkg != package:
                    packages.append(pkg)

    app_res = os.path.join(base, 'src/main/res')
    merged_res = os.path.join(android, 'res')
    merge_res(([app_res] if os.path.isdir(app_res) else []) + res_dirs, merged_res)

    assets = os.path.join(android, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for d in [os.path.join(base, 'src/main/assets')] + asset_dirs:
        for root, _, files in os.walk(d):
            for f in files:
                target = os.path.join(assets, os.path.relpath(os.path.join(root, f), d))
                if not os.path.exists(target):
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    shutil.copy(os.path.join(root, f), target)

    manifest = os.path.join(android, 'AndroidManifest.xml')
    merge_manifest(os.path.join(base, 'src/main/AndroidManifest.xml'), manifests, package, manifest)

    r_dir = os.path.join(out, 'generated-sources/r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(android, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework,
           '-J', r_dir, '-F', apk, '-A', assets, '-S', merged_res,
           '--extra-packages', ':'.join(packages + extra)]
    with open(os.path.join(android, 'aapt-command.txt'), 'w') as f:
        f.write(' '.join(cmd) + '\n')
    subprocess.run(cmd, check=True)

    config = os.path.join(android, 'test-config/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath(manifest))
        f.write('android_merged_assets=%s\n' % os.path.abspath(assets))
        f.write('android_resource_apk=%s\n' % os.path.abspath(apk))
        f.write('android_custom_package=%s\n' % package)


if __name__ == '__main__':
    main()
