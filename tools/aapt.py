#!/usr/bin/env python3
"""Makes the R classes and the resource apk with Debian's aapt, and puts the AARs' classes on the
class path (run by Maven in generate-sources).

Usage: aapt.py <AndroidManifest.xml> <app res dir> <dir of the AAR files> <target dir>

Each AAR's res/ is copied with the few changes that aapt v1 (framework-res of API 29) needs,
then one aapt run writes R.java for the app and for every library package that has resources,
and target/resources.ap_, which Robolectric reads through com/android/tools/test_config.properties.
Maven puts no AAR on a class path: each AAR's classes.jar is written to target/aar-jars/<artifactId>.jar,
which the pom's script puts in the AAR's place.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def too_new(folder):
    m = re.search(r'-v(\d+)', folder)
    return m is not None and int(m.group(1)) >= 31


def patch(folder, text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>',
                  lambda m: re.sub(r'<attr (?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?', r'<attr \1', m.group(0)), text, flags=re.S)
    if folder.startswith('layout'):
        text = text.replace('"@id/', '"@+id/')
    return text


def unpack(aar, jar, res_out):
    """Extracts the classes.jar and the patched res of one AAR; answers its package when it has resources."""
    with zipfile.ZipFile(aar) as z:
        with open(jar, 'wb') as f:
            f.write(z.read('classes.jar'))
        files = [n for n in z.namelist() if n.startswith('res/') and n.count('/') == 2 and not n.endswith('/')]
        if not files:
            return None
        macros = {}
        for n in files:
            if n.split('/')[1].startswith('values') and n.endswith('.xml'):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode('utf-8')))
        for n in files:
            _, folder, name = n.split('/')
            if too_new(folder):
                continue
            os.makedirs(os.path.join(res_out, folder), exist_ok=True)
            data = z.read(n)
            if name.endswith('.xml'):
                data = patch(folder, data.decode('utf-8'), macros).encode('utf-8')
            with open(os.path.join(res_out, folder, name), 'wb') as f:
                f.write(data)
        return re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8')).group(1)


def main(manifest, app_res, aar_dir, target):
    jars = os.path.join(target, 'aar-jars')
    os.makedirs(jars, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aar_dir)):
        out = os.path.join(target, 'aar-res', name[:-4])
        shutil.rmtree(out, ignore_errors=True)
        jar = os.path.join(jars, re.sub(r'-[\d.]+\.aar$', '.jar', name))
        package = unpack(os.path.join(aar_dir, name), jar, out)
        if package:
            res_dirs.append(out)
            packages.append(package)
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '-M', manifest, '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['--auto-add-overlay', '-I', FRAMEWORK, '-F', apk, '-J', gen,
            '--extra-packages', ':'.join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\nandroid_custom_package={package}\n')


if __name__ == '__main__':
    main(*sys.argv[1:5])
