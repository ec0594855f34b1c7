/*
 * Holds one shared, raw-typed ArrayList exposed as a static constant.
 */
package app.util2;

import java.util.ArrayList;

public abstract class EntryList {
    public static final ArrayList entries = new ArrayList();
}
