/*
 * Reserves a strip under each item of a RecyclerView and paints a centered row of dots into it,
 * one per adapter item, darkening the first visible position; getItemOffsets makes the room and
 * onDrawOver draws after the items.
 */
package br.com.norvolin.liderprevencoes.Util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one dot per item under a horizontal list, the dot of the first visible item darker.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final float densidade = Resources.getSystem().getDisplayMetrics().density;
    private final int alturaIndicador = (int) (16 * densidade);
    private final float raio = 3 * densidade;
    private final float espaco = 12 * densidade;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int total = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Requires a LinearLayoutManager; with no visible item the position is -1, so no dot is
        // dark.
        int ativo = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // At density 2 the spacing is 24 px: with 5 items and a width of 400, the first center is
        // (400 - 96) / 2 = 152, so centers run from 152 to 248 around 200.
        float inicioX = (parent.getWidth() - espaco * (total - 1)) / 2f;
        float y = parent.getHeight() - alturaIndicador / 2f;
        for (int i = 0; i < total; i++) {
            paint.setColor(i == ativo ? Color.DKGRAY : Color.LTGRAY);
            c.drawCircle(inicioX + i * espaco, y, raio, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = alturaIndicador;
    }
}
