package lifecycle.sticky;

public class SafeStickyLiveData<T> extends StickyLiveData<T> {

    /**
     * Both overrides only delegate; setValue is widened from protected to public.
     */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

}
