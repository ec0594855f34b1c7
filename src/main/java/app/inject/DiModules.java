package app.inject;

import z5.a_2;

public abstract class DiModules {

    public static final a_2 module;

    static {
        // Declarations run once, in the class initializer, before module is assigned.
        ModuleDeclarations declarations = new ModuleDeclarations(0);
        a_2 appModule = new a_2();
        declarations.invoke(appModule);
        module = appModule;
    }
}
