// Stand-in for the tab bar library devlight.io:navigationtabbar (not served): one tab per model, kept in step with a ViewPager.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class NavigationTabBar extends LinearLayout {

    private ArrayList<Model> _models = new ArrayList<>();
    private ViewPager _viewPager;
    private OnTabBarSelectedIndexListener _listener;
    private int _selecionado;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(ArrayList<Model> models) {
        _models = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int indice = i;
            Model model = models.get(i);
            model._tab = new TextView(getContext());
            model._tab.setGravity(Gravity.CENTER);
            model._tab.setBackgroundColor(model._cor);
            model._tab.setCompoundDrawablesWithIntrinsicBounds(null, model._icone, null, null);
            model._tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selecionar(indice);
                }
            });
            model.atualizar();
            addView(model._tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        marcar();
    }

    public ArrayList<Model> getModels() {
        return _models;
    }

    public void setViewPager(ViewPager viewPager, int index) {
        _viewPager = viewPager;
        _viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != _selecionado) selecionar(position);
            }
        });
        selecionar(index);
    }

    /**
     * Always 0 in this stub, whereas the library works the margin out from the bar's size.
     */
    public float getBadgeMargin() {
        return 0;
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        _listener = listener;
    }

    private void selecionar(int indice) {
        if (indice < 0 || indice >= _models.size()) return;
        Model model = _models.get(indice);
        if (_listener != null) _listener.onStartTabSelected(model, indice);
        _selecionado = indice;
        if (_viewPager != null && _viewPager.getCurrentItem() != indice) _viewPager.setCurrentItem(indice);
        marcar();
        // Both listener calls run at once here, one right after the other; the library calls
        // onEndTabSelected only after its switch animation ends.
        if (_listener != null) _listener.onEndTabSelected(model, indice);
    }

    private void marcar() {
        for (int i = 0; i < _models.size(); i++) {
            _models.get(i)._tab.setAlpha(i == _selecionado ? 1f : 0.5f);
        }
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private final Drawable _icone;
        private final int _cor;
        private String _titulo;
        private String _badge;
        private boolean _badgeVisivel;
        private TextView _tab;

        Model(Builder builder) {
            _icone = builder._icone;
            _cor = builder._cor;
            _titulo = builder._titulo;
        }

        public void setBadgeTitle(String title) {
            _badge = title;
            atualizar();
        }

        public void updateBadgeTitle(String title) {
            setBadgeTitle(title);
        }

        public void showBadge() {
            _badgeVisivel = true;
            atualizar();
        }

        public void hideBadge() {
            _badgeVisivel = false;
            atualizar();
        }

        public boolean isBadgeShowed() {
            return _badgeVisivel;
        }

        private void atualizar() {
            // This stub shows a badge as text after the title, so title "Chat" with badge "3"
            // reads "Chat (3)"; the library draws the badge as a separate bubble above the tab.
            if (_tab != null) _tab.setText(_badgeVisivel && _badge != null ? _titulo + " (" + _badge + ")" : _titulo);
        }

        public static class Builder {
            private final Drawable _icone;
            private final int _cor;
            private String _titulo;

            public Builder(Drawable icon, int color) {
                _icone = icon;
                _cor = color;
            }

            public Builder title(String title) {
                _titulo = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
