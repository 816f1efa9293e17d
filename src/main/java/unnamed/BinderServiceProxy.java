/*
 * Binder proxy passing the binder, descriptor and kind unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends BinderProxyBase implements BinderInterface {
   public BinderServiceProxy(IBinder binder, String descriptor, int kind) {
      super(binder, descriptor, kind);
   }
}
