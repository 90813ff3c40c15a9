/*
 * Predicate used by EpisodeQueryFunc to keep only non-null ResponseResults that report success.
 * The null check comes first, so a skipped request's null result is dropped without throwing.
 */
package unnamed;

import com.letv.xiaoxiaoban.util.ResponseResult;
import rx.functions.Func1;

class SuccessResultFilter implements Func1 {
    final EpisodeQueryFunc query;
    
    SuccessResultFilter(final EpisodeQueryFunc query) {
        super();
        this.query = query;
    }
    
    @Override
    public Object call(final Object o) {
        return this.isSuccess((ResponseResult)o);
    }
    
    public Boolean isSuccess(final ResponseResult result) {
        return (result != null && result.isSuccess()) ? true : false;
    }
}
