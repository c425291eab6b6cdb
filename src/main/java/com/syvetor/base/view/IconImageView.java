/*
 * Extends ImageView to draw an optional icon drawable and a short text on top of its image. With
 * an icon, the icon's left edge sits at the horizontal center plus iconOffsetX and at iconTop from
 * the top, and the text is centered over the icon's bounds. Without an icon, the text is
 * right-aligned with iconOffsetX as its right margin. Nothing extra is drawn until show() is
 * called, since visible starts false. Every setter calls invalidate(), so the next onDraw uses the
 * new values.
 */
package com.syvetor.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.syvetor.base.utils.NumberUtil;
import com.syvetor.vipgift.StringDecoder;

public class IconImageView extends ImageView {
	private Drawable icon;
	private String text;
	private int iconTop;
	private int iconOffsetX;
	private int textOffsetX;
	private int textOffsetY;
	private float textSize;
	private int textColor;
	private boolean visible;
	private Paint paint = new Paint();
	private Rect textBounds = new Rect();
	/**文字是否为数字，不是数字时绘制的y坐标上移1dp*/
	private boolean textValid;
	private float dpUnit;
	/**
	 * Serves both as the suffix for shortened text and as the replacement when the text is at
	 * least as wide as the icon.
	 */
	private final String overflowText = StringDecoder.decode(new byte[]{},new byte[]{});

	public IconImageView(Context context) {
		super(context);
		textColor = Color.WHITE;
		initPaint();
	}

	public IconImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textColor = Color.WHITE;
		initPaint();
	}

	public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		textColor = Color.WHITE;
		initPaint();
	}

	private void initPaint() {
		paint.setAntiAlias(true);
		// Holds the pixel size of 1dp from the system display metrics, used to lift non-numeric
		// text.
		dpUnit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(icon == null && text == null) {
			return;
		}

		int w = getWidth();
		if(icon != null && visible) {
			canvas.save();
			// The icon's bounds start at 0,0, so translating moves its top-left corner to this
			// point.
			canvas.translate(w / 2 + iconOffsetX, iconTop);
			icon.draw(canvas);
			canvas.restore();
		}

		if(text != null && visible) {
			paint.setTextSize(textSize);
			paint.setColor(textColor);
			String txt = text;
			boolean valid = textValid;
			float textHeight;
			float textWidth;
			paint.getTextBounds(txt, 0, txt.length(), textBounds);
			textHeight = textBounds.height();
			textWidth = paint.measureText(txt);

			float textX = w - iconOffsetX - textWidth;
			float textY = iconTop + textHeight;
			if(icon != null) {
				Rect bounds = icon.getBounds();
				int iconWidth = bounds.width();
				int iconHeight = bounds.height();
				// Text as wide as the icon or wider is swapped for overflowText and drawn as
				// non-numeric.
				if(iconWidth <= textWidth) {
					txt = overflowText;
					paint.getTextBounds(txt, 0, txt.length(), textBounds);
					textHeight = textBounds.height();
					textWidth = paint.measureText(txt);
					valid = false;
				}
				// Centers the text over the icon. With w = 100, iconOffsetX = 0, an icon width of
				// 40 and a text width of 10, x = 50 + 15 = 65 before textOffsetX is added. The y
				// baseline likewise places the glyph box midway through the icon's height.
				textX = w / 2 + iconOffsetX + (iconWidth - textWidth) / 2 + textOffsetX;
				textY	= iconTop + textHeight + (iconHeight - textHeight) / 2 + textOffsetY;
			}
			// 非数字文字上移1dp
			if(!valid) {
				textY -= dpUnit;
			}
			canvas.drawText(txt, textX, textY, paint);
		}

	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
		if(icon != null) {
			// Resets the bounds to the intrinsic size, replacing any earlier setIconSize, so
			// setIconSize must be called after setIcon.
			this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
		}
		invalidate();
	}

	public void setIconSize(int width, int height) {
		if(icon != null) {
			this.icon.setBounds(0, 0, width, height);
		}
		invalidate();
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		// Text longer than 3 characters keeps its first 2 and gains overflowText, so 1234 becomes
		// 12 plus the suffix while 999 stays as it is.
		if(text != null && text.length() > 3) {//超过3位时截取前2位并拼接后缀
			text = text.substring(0, 2) + overflowText;
		}
		this.text = text;
		textValid = NumberUtil.isNumeric(text);
		invalidate();
	}

	public int getIconTop() {
		return iconTop;
	}

	public void setIconTop(int iconTop) {
		this.iconTop = iconTop;
		invalidate();
	}

	public int getIconOffsetX() {
		return iconOffsetX;
	}

	public void setIconOffsetX(int iconOffsetX) {
		this.iconOffsetX = iconOffsetX;
		invalidate();
	}

	public int getTextOffsetX() {
		return textOffsetX;
	}

	public void setTextOffsetX(int textOffsetX) {
		this.textOffsetX = textOffsetX;
		invalidate();
	}

	public int getTextOffsetY() {
		return textOffsetY;
	}

	public void setTextOffsetY(int textOffsetY) {
		this.textOffsetY = textOffsetY;
		invalidate();
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		invalidate();
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		invalidate();
	}

	public void hide() {
		this.visible = false;
		invalidate();
	}

	public void show() {
		this.visible = true;
		invalidate();
	}
}
