package app.util;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import app.gms.adsutil.AdsLog;
import app.gms.dynamic.ObjectWrapper;
import app.gms.fields.ValueKind;
import app.gms.internal.ListChecks;
import app.support.UiComponent;

import java.lang.reflect.Type;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Small helpers for building strings and a few Parcel, log and list calls.
 */
public class StringUtils {
   /**
    * The int only sets the builder's starting capacity; a short value just makes the builder grow.
    */
   public static String joinWithCapacity(int i2, String str, long j2, String str2) {
      return (new StringBuilder(i2)).append(str).append(j2).append(str2).toString();
   }

   public static String appendViewText(RecyclerView view, StringBuilder stringBuilder) {
      stringBuilder.append(view.exceptionLabel());
      return stringBuilder.toString();
   }

   public static int sumFour(int s0, int a, int s1, int s2) {
      // Plain int sum; it wraps silently on overflow.
      return s0 + s1 + a + s2;
   }

   public static int scaleAndAdd(int i2, int i3, int j2, int seed) {
      // The multiply happens before the divide, so 7 * 3 / 2 + 1 gives 11, not 4 + 1. A j2 of zero
      // throws ArithmeticException.
      return (i2 * i3 / j2 + seed);
   }

   /**
    * Appends the class's simple name twice, with str between and str2 after; the builder is
    * changed in place.
    */
   public static String appendClassNames(Class c, StringBuilder stringBuilder, String str, String str2) {
      stringBuilder.append(c.getSimpleName());
      stringBuilder.append(str);
      stringBuilder.append(c.getSimpleName());
      stringBuilder.append(str2);
      return stringBuilder.toString();
   }

   public static String concatWithInt(String str, int i2) {
      return str + i2;
   }

   public static String concatWithIntBetween(String str, int i2, String str2) {
      return str + i2 + str2;
   }

   public static String concatWithInts(String str, int i2, String str2, int i3) {
      return str + i2 + str2 + i3;
   }

   public static String concatWithObject(String str, UiComponent m, String str2) {
      return str + m + str2;
   }

   public static String concatTwo(String str, String str2) {
      return str + str2;
   }

   public static String concatThree(String str, String str2, String str3) {
      return str + str2 + str3;
   }

   public static String concatWithType(String str, Type type) {
      return str + type;
   }

   /**
    * These append helpers change the caller's builder as well as returning its text.
    */
   public static String appendTwo(StringBuilder stringBuilder, String str, String str2) {
      stringBuilder.append(str);
      stringBuilder.append(str2);
      return stringBuilder.toString();
   }

   public static String appendThree(StringBuilder stringBuilder, String str, String str2, String str3) {
      stringBuilder.append(str);
      stringBuilder.append(str2);
      stringBuilder.append(str3);
      return stringBuilder.toString();
   }

   public static int hashMix(String str, int multiplier, int seed) {
      // A null str throws NullPointerException; the int math wraps on overflow.
      return (multiplier + str.hashCode()) * seed;
   }

   public static String appendFour(StringBuilder stringBuilder, String str, String str2, String str3, String str4) {
      stringBuilder.append(str);
      stringBuilder.append(str2);
      stringBuilder.append(str3);
      stringBuilder.append(str4);
      return stringBuilder.toString();
   }

   public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String str) {
      stringBuilder.append(xmlPullParser.getPositionDescription());
      stringBuilder.append(str);
      return stringBuilder.toString();
   }

   /**
    * Returns the builder rather than a String so callers can keep appending.
    */
   public static StringBuilder buildFormatted(int i2, String str, int factor, String str3, int multiplier) {
      return (new StringBuilder(i2)).append(str).append(factor).append(str3).append(multiplier);
   }

   public static StringBuilder newBuilder(String str) {
      return new StringBuilder().append(str);
   }

   public static StringBuilder newBuilderWithInt(String str, int i2, String str2) {
      return (new StringBuilder()).append(str).append(i2).append(str2);
   }

   public static StringBuilder newBuilderPair(String str, String str2) {
      return (new StringBuilder()).append(str).append(str2);
   }

   /**
    * Returns nothing; the result is only in the caller's builder.
    */
   public static void appendWithLong(StringBuilder stringBuilder, String str, long j2, String str2) {
      stringBuilder.append(str);
      stringBuilder.append(j2);
      stringBuilder.append(str2);
   }

   public static void appendParts(StringBuilder stringBuilder, String str, String str2, String str3, String str4) {
      stringBuilder.append(str);
      stringBuilder.append(str2);
      stringBuilder.append(str3);
      stringBuilder.append(str4);
   }

   /**
    * Logs the cause, but the returned RemoteException carries no message and no cause.
    */
   public static RemoteException createRemoteException(String str, Throwable t) {
      AdsLog.error(str, t);
      return new RemoteException();
   }

   public static ObjectWrapper readInterface(Parcel parcel) {
      ObjectWrapper result = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
      // The parcel is recycled here, so the caller must not use it after this call.
      parcel.recycle();
      return result;
   }

   public static Object getChecked(ValueKind kind, int i2, List list, int index) {
      // The check runs on i2 while the read uses index; both are expected to refer to the same
      // slot.
      ListChecks.checkIndex(kind.name(), i2, list);
      return list.get(index);
   }

   public static String buildPair(int i2, String str, int i3) {
      return (new StringBuilder(i2)).append(str).append(i3).toString();
   }

   public static String buildFormattedWithInts(int i2, String str, int i3, String str2, int i4) {
      return (new StringBuilder(i2)).append(str).append(i3).append(str2).append(i4).toString();
   }
}
