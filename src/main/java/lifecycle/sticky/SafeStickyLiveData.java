package lifecycle.sticky;

public class SafeStickyLiveData<T> extends StickyLiveData<T> {

    /**
     * Both overrides only delegate; m is widened from protected to public.
     */
    @Override
    public void j(T value) {
        super.j(value);
    }

    @Override
    public void m(T value) {
        super.m(value);
    }

}
