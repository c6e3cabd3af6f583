package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import io.reactivex.internal.operators.single.SingleToObservable;

import java.util.concurrent.Callable;

/**
 * Helper utility class to support Callable inputs where exceptions need to be delivered to
 * subscribers instead of being thrown out of operator apply methods.
 */
public final class CallableSourceHelper {

  /**
   * Returns true once the observer has been signalled, and false when the caller should subscribe
   * to source normally. A null from call() completes the observer without invoking mapper.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T> boolean subscribeCompletableCallable(
  		Object source, Function<? super T, ? extends CompletableSource> mapper, CompletableObserver observer) {
      if (source instanceof Callable) {
          CompletableSource pco;
          try {
              Callable<T> callable = (Callable<T>)source;
              T t = callable.call();

              if (t != null) {
                  pco = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null CompletableSource");
              } else {
                  pco = null;
              }
          } catch (Throwable ex) {
              // Fatal errors are rethrown. Any other failure, including a null mapper result, goes
              // to onError, and true is returned so the caller does not subscribe again.
              Exceptions.throwIfFatal(ex);
              EmptyDisposable.error(ex, observer);
              return true;
          }

          // The subscribe call stays outside the try. Otherwise a failure inside it would make
          // EmptyDisposable.error call onSubscribe a second time.
          if (pco != null) {
              pco.subscribe(observer);
          } else {
              EmptyDisposable.complete(observer);
          }
          return true;
      }
      return false;
  }

  /**
   * Maps a scalar value into a <code>Maybe</code> and emits its value, or completes if the
   * <code>Callable</code> returns a {@code null}.
   *
   * @param source the source that should be a <code>Callable</code> of T
   * @param mapper returns the Maybe to subscribe to
   * @param observer the observer to drive
   * @return true if source implements Callable, false otherwise.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T, R> boolean subscribeMaybeCallable(
  		Object source,
          Function<? super T, ? extends MaybeSource<? extends R>> mapper, Observer<? super R> observer) {
      if (source instanceof Callable) {
          MaybeSource<? extends R> ml;

          try {
              Callable<T> c = (Callable<T>) source;
              T v = c.call();

              if (v == null) {
                  ml = null;
              } else {
                  ml = ObjectHelper.requireNonNull(mapper.apply(v), "The mapper returned a null MaybeSource");
              }
          } catch (Throwable ex) {
              Exceptions.throwIfFatal(ex);
              EmptyDisposable.error(ex, observer);
              return true;
          }

          if (ml == null) {
              EmptyDisposable.complete(observer);
          } else {
              // The adapter turns the Maybe's success into onNext followed by onComplete, and its
              // emptiness into onComplete.
              ml.subscribe(MaybeToObservable.create(observer));
          }
          return true;
      }
      return false;
  }


  /**
   * Maps a scalar value into a <code>Single</code> and emits its value, or signals onError if the
   * <code>mapper</code> returns a null SingleSource.
   *
   * @param source the source that should be a <code>Callable</code> of T
   * @param mapper returns the SingleSource to subscribe to
   * @param observer the subscriber to drive
   * @return true if source implements Callable, false otherwise.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T, R> boolean subscribeSingleCallable(
      Object source, Function<? super T, ? extends SingleSource<? extends R>> mapper, Observer<? super R> observer) {
      if (source instanceof Callable) {
          SingleSource<? extends R> ml;

          try {
              Callable<T> c = (Callable<T>) source;
              T v = c.call();

              if (v == null) {
                  ml = null;
              } else {
                  ml = ObjectHelper.requireNonNull(mapper.apply(v), "The mapper returned a null SingleSource");
              }
          } catch (Throwable ex) {
              Exceptions.throwIfFatal(ex);
              EmptyDisposable.error(ex, observer);
              return true;
          }
          // A null value from the Callable completes the observer empty. Only a null mapper result
          // reaches onError.
          if (ml == null) {
              EmptyDisposable.complete(observer);
          } else {
              // The adapter turns the Single's success into onNext followed by onComplete.
              ml.subscribe(SingleToObservable.create(observer));
          }
          return true;
      }
      return false;
  }
}
