package androidx.databinding;

/** What the data-binding compiler generates for the app: DataBindingUtil's mapper, merging the app's own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new in.telling.ly.DataBinderMapperImpl());
  }
}
