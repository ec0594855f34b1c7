/*
 * Builds one Koin module once, at class initialization, by letting ModuleDeclarations(0) declare
 * its definitions into it.
 */
package app.inject;

import org.koin.core.module.Module;

public abstract class DiModules {

    public static final Module module;

    static {
        ModuleDeclarations declarations = new ModuleDeclarations(0);
        Module appModule = new Module(false);
        declarations.invoke(appModule);
        module = appModule;
    }
}
