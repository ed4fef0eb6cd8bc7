// Replacement for Retrofit's RxJava 3 call adapter (com.squareup.retrofit2:adapter-rxjava3), not served
// here: Observable<Body>, the one form that the water SDK's WaterApi declares.
package retrofit2.adapter.rxjava3;

import io.reactivex.rxjava3.core.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each subscription runs its own copy of the call on the subscribing thread (synchronously, as
 * create() does in the library): a 2xx answer emits its body, any other answer fails with
 * HttpException, an empty body with NullPointerException.
 */
public final class RxJava3CallAdapterFactory extends CallAdapter.Factory {

    public static RxJava3CallAdapterFactory create() {
        return new RxJava3CallAdapterFactory();
    }

    private RxJava3CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Observable<Object> adapt(Call<Object> call) {
                return Observable.fromCallable(() -> {
                    Response<Object> response = call.clone().execute();
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                    return response.body();
                });
            }
        };
    }
}
