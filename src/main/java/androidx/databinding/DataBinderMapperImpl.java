package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it joins the app's layouts to the runtime.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelveno.viewer.document.pdfreader.DataBinderMapperImpl());
  }
}
