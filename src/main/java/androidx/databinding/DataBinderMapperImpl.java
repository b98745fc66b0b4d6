package androidx.databinding;

/**
 * What a normal Android build generates: hands data-binding layouts on to the app's own mapper,
 * com.dalvobex.member.DataBinderMapperImpl, loaded by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dalvobex.member.DataBinderMapperImpl");
    }
}
