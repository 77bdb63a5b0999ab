package androidx.databinding;

/** The app's binding mapper, as data binding generates it: the app's own layouts. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solravik.me.DataBinderMapperImpl());
    }
}
