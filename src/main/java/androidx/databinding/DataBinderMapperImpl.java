package androidx.databinding;

/**
 * The app's root data-binding mapper, which DataBindingUtil loads by this name. It merges the
 * mappers of the app's modules, each loaded by name as <module package>.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.tormetix.huanke");
        addMapper("com.tormetix.module_core");
        addMapper("com.tormetix.module1_coursecenter");
        addMapper("com.tormetix.module2_cytalia");
        addMapper("com.tormetix.module3_selfimprove");
        addMapper("com.tormetix.module4_me");
        addMapper("com.tormetix.module5_ai");
    }
}
