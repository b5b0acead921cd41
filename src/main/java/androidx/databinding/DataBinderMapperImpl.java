/*
 * The app's merged data-binding mapper, which the data-binding compiler would generate:
 * DataBindingUtil creates it by this name and asks it for every binding. It holds the app's own
 * mapper, com.cl.test.DataBinderMapperImpl, and through it the mappers that one depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cl.test.DataBinderMapperImpl());
  }
}
