/*
 * Registers one mapper, by package name, with MergedDataBinderMapper, which then delegates every
 * lookup to it.
 */
package androidx.databinding;

/**
 * What DataBindingUtil looks up (generated in a full build): the app's own mapper,
 * com.dalvobex.member.DataBinderMapperImpl, found by its package.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.dalvobex.member");
  }
}
