package kr.fenmenix.app.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with the local backend (stubs/backend) kept outside the sandbox: one server for the whole run. */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("kr.fenmenix.stub.backend")
                .build();
    }

    /** As a phone does, the manifest's content providers start before App.onCreate (Firebase's among them). */
    @Override
    protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox, FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) throws Throwable {
        Object environment = ((org.robolectric.internal.AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** App starts Koin in onCreate; the next test's App starts it again, as a new process would. FileProvider keeps
     *  its roots (the app's dirs, new for each test) in a static cache: the next test's provider reads its own. */
    @Override
    protected void afterTest(FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("org.koin.core.context.ContextFunctionsKt")
                    .getMethod("stopKoin").invoke(null);
        } catch (ReflectiveOperationException ignored) {
            // Koin was not started
        }
        try {
            org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(bootstrappedMethod.getDeclaringClass()
                    .getClassLoader().loadClass("androidx.core.content.FileProvider"), "sCache").clear();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        try { // WorkManager and androidx.startup keep their instance in statics: the next App, as a new process, starts them anew
            ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
            org.robolectric.util.ReflectionHelpers.setStaticField(loader.loadClass("androidx.work.impl.WorkManagerImpl"), "sDefaultInstance", null);
            org.robolectric.util.ReflectionHelpers.setStaticField(loader.loadClass("androidx.work.impl.WorkManagerImpl"), "sDelegatedInstance", null);
            org.robolectric.util.ReflectionHelpers.setStaticField(loader.loadClass("androidx.startup.AppInitializer"), "sInstance", null);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
