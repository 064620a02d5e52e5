/*
 * A Robolectric runner that turns on content-provider installation for each test before
 * Robolectric sets up the application.
 */
package com.belravan.photofilters;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric as the app's host, doing what Android does before Application.onCreate: it installs
 * the content providers that the manifest declares (OkDownloadProvider hands OkDownload its context).
 */
public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // The test environment is read through the AndroidSandbox, and its setter is looked up by
        // name and called by reflection.
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // The flag has to be set before super.beforeTest, which builds the application, or it
        // would not apply to this test.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
