/*
 * Character span that paints text with a shader tied to a brush. It applies a fixed alpha and sets
 * the current shader on the paint each time the draw state is updated.
 */
package text.style;

import V1.p_2;

import Y.D_2;
import Y.S;
import Y.d_2;
import Y.f0_2;

import Z0.i;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import q0.f_2;

import r0.t_2;

public final class ShaderTextStyle extends CharacterStyle implements UpdateAppearance {
    public final t_2 brush;
    public final float alpha;

    public final f0_2 sizeState;
    public final D_2 shader;

    public ShaderTextStyle(t_2 brush, float a) {
        this.brush = brush;
        alpha = a;
        sizeState = d_2.K(new f_2(9205357640488583168L), S.w);
        shader = d_2.D(new p_2(10, this));
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        i.b(tp, alpha);
        // The shader is read from its holder on every draw-state update, so the paint always gets
        // the value current at that moment.
        Shader shader = (Shader) this.shader.getValue();
        tp.setShader(shader);
    }
}
