/*
 * Produces a fresh value on each invoke according to the kind fixed at construction: a random
 * number, a message codec, the result of AudioFormats.byEncoderName(), or a location support
 * object created by reflection.
 */
package unnamed;

import android.util.Log;

import com.selrinor.record.record.format.AudioFormats;

import io.flutter.plugins.imagepicker.ImagePickerApi;
import io.flutter.plugins.urllauncher.UrlLauncherApi;

public final class FactorySupplier implements ValueProvider {
   public final int kind;

   public FactorySupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke() {
      switch(this.kind) {
      case 0:
         {
            // The nextInt bound plus 65536 gives values from 65536 up to 2147418111 + 65536 =
            // 2147483647, so the result never falls below 65536 and never overflows int.
            return RandomSource.INSTANCE.getRandom().nextInt(2147418112) + 65536;
         }
      case 1:
         return AudioFormats.byEncoderName();
      case 2:
         {
            LocationSupport locationSupport = null;
            try {
               // Looked up by name, so an absent class reaches the ClassNotFoundException handler
               // (a class literal would throw NoClassDefFoundError instead).
               Object instance = Class.forName("org.maplibre.maplibregl.GmsLocationSupport").getDeclaredConstructor().newInstance();
               locationSupport = (LocationSupport) instance;
            } catch (ClassNotFoundException e) {
               Log.i("MapLibreLocation", "built with maplibre_gl.playServicesLocation=false, using the platform location engine");
            } catch (ReflectiveOperationException e) {
               Log.w("MapLibreLocation", "fused location support unavailable, using the platform engine", e);
            }
            // Null when the class is absent or cannot be constructed, so callers must handle a
            // missing location support.
            return locationSupport;
         }
      case 3:
         return ImagePickerApi.Companion.getCodec();
      case 4:
         // Kinds 4 to 7 each return a new PigeonValueCodec on every call.
         return new PigeonValueCodec();
      case 5:
         return new PigeonValueCodec();
      case 6:
         return new PigeonValueCodec();
      case 7:
         return new PigeonValueCodec();
      default:
         // Every kind not matched above, including negative ones, gets the UrlLauncherApi codec.
         return UrlLauncherApi.Companion.getCodec();
      }
   }
}
