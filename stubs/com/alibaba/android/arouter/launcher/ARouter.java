// Stand-in for ARouter's launcher (com.alibaba.android.arouter.launcher.ARouter). The served router
// finds its routes in the route classes its compiler writes and in the APK's dex files, neither of
// which exists under Robolectric; this one reads the @Route paths from the app's class files at
// init, and keeps ARouter's Postcard, callbacks and IProvider as they are.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ARouter {
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final ARouter instance = new ARouter();
    private static Application application;
    private static final Map<String, String> routes = new HashMap<>();
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();

    public static ARouter getInstance() {
        return instance;
    }

    public static synchronized void init(Application app) {
        application = app;
        routes.clear();
        providers.clear();
        try {
            URL self = ARouter.class.getClassLoader().getResource("com/alibaba/android/arouter/launcher/ARouter.class");
            String url = self.toString();
            if (url.startsWith("jar:file:")) {
                try (JarFile jar = new JarFile(url.substring(9, url.indexOf('!')))) {
                    for (JarEntry e : java.util.Collections.list(jar.entries())) {
                        if (e.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(e)) {
                                scan(in.readAllBytes());
                            }
                        }
                    }
                }
            } else {
                File root = new File(self.toURI()).getParentFile().getParentFile().getParentFile()
                        .getParentFile().getParentFile().getParentFile();
                for (File f : (Iterable<File>) Files.walk(root.toPath()).map(p -> p.toFile())
                        .filter(f -> f.getName().endsWith(".class"))::iterator) {
                    scan(Files.readAllBytes(f.toPath()));
                }
            }
        } catch (Exception e) {
            throw new HandlerException("ARouter::init failed: " + e);
        }
    }

    private static void scan(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!ROUTE.equals(descriptor)) return null;
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if ("path".equals(name)) {
                            routes.put((String) value, reader.getClassName().replace('/', '.'));
                        }
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty() || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            throw new HandlerException("ARouter::Parameter is invalid!");
        }
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, ARouter.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static synchronized IProvider provider(Class<?> type) {
        IProvider provider = providers.get(type);
        if (provider == null) {
            try {
                provider = (IProvider) type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new HandlerException("ARouter::Init provider failed! " + e);
            }
            providers.put(type, provider);
            provider.init(application);
        }
        return provider;
    }

    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        for (String name : routes.values()) {
            Class<?> type = load(name);
            if (type != null && service.isAssignableFrom(type) && IProvider.class.isAssignableFrom(type)) {
                return (T) provider(type);
            }
        }
        return null;
    }

    public Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        String name = routes.get(postcard.getPath());
        Class<?> type = name == null ? null : load(name);
        if (type == null) {
            if (callback != null) callback.onLost(postcard);
            return null;
        }
        postcard.setDestination(type);
        if (callback != null) callback.onFound(postcard);
        Object result = null;
        if (IProvider.class.isAssignableFrom(type)) {
            result = provider(type);
            postcard.setProvider((IProvider) result);
        } else if (Activity.class.isAssignableFrom(type)) {
            Context from = context != null ? context : application;
            Intent intent = new Intent(from, type);
            intent.putExtras(postcard.getExtras());
            if (postcard.getFlags() != 0) intent.setFlags(postcard.getFlags());
            if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (requestCode >= 0 && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode, postcard.getOptionsBundle());
            } else {
                from.startActivity(intent, postcard.getOptionsBundle());
            }
        }
        if (callback != null) callback.onArrival(postcard);
        return result;
    }
}
