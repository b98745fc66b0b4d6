package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.dalvobex.member.R;

import java.lang.reflect.Constructor;

/**
 * What DataBindingUtil looks up (generated in a full build): the app's mapper,
 * com.dalvobex.member.DataBinderMapperImpl, once it is built, and until then the layouts below.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.dalvobex.member");
    addMapper(new Layouts());
  }

  /** Layout id to the binding class made for it, for the screens built so far. */
  static final class Layouts extends DataBinderMapper {
    private final SparseArray<String> bindings = new SparseArray<>();

    Layouts() {
      bindings.put(R.layout.fragment_splash_screen, "app.databinding.DalvoBexTextBinding");
      bindings.put(R.layout.fragment_find_customer, "app.databinding.LegalInfoBinding");
      bindings.put(R.layout.fragment_sign_in, "app.databinding.SignInUpBinding");
      bindings.put(R.layout.view_gender_preferences, "app.databinding.GenderRadioBinding");
      bindings.put(R.layout.fragment_store_profile, "app.databinding.EmailVerifyBinding");
      bindings.put(R.layout.fragment_login, "app.databinding.AccountFormBinding");
      bindings.put(R.layout.fragment_forgot_password, "app.databinding.ScrollEditBinding");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      String name = bindings.get(layoutId);
      if (name == null) return null;
      try {
        Constructor<?> constructor = Class.forName(name).getConstructor(DataBindingComponent.class, View.class);
        return (ViewDataBinding) constructor.newInstance(component, view);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot bind " + name, e);
      }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
      return null;
    }
  }
}
