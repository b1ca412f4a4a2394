/*
 * Draws a fixed number of code-entry cells over an EditText whose own text and cursor are hidden,
 * and draws each typed character centred in its cell. The constructor reads XML attributes into
 * public fields. The lazily built drawables and paints read those fields on first use, so they
 * pick up the loaded values. On each draw, onDraw recomputes the cell width, the left margin and
 * the cursor position, picks one of four shape painters by style, then draws the characters. Focus
 * changes trigger a redraw, and text changes reach the registered listener only while the view is
 * focused.
 */
package com.evvodor.lb.other;

import com.blankj.utilcode.util.SizeUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.evvodor.lb.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import drawing.DrawableUtils;

import kotlin.jvm.JvmOverloads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * 验证码输入框
 */
public final class CodeEditText extends AppCompatEditText {

	// 属性
	@NotNull
	public AttributeSet attributes;                //xml中的属性
	public int defStyleAttr;
	/**
	 * Zero makes drawCharacters draw the typed characters; any other value draws none.
	 */
	public int hideTextMode;                //密码显示模式
	/**
	 * Selects the painter in onDraw: 0 is one joined background box, 1 is separate boxes, 2 is
	 * underlines and 3 is dots; any other value draws no shapes.
	 */
	public int style;                                //外形
	public float strokeWidth = 1;                    //线条宽
	public int strokeColor = Color.GRAY;            //线条颜色
	public int focusColor = Color.GRAY;            //获取焦点颜色
	public float cornerRadius = 3;                    //圆脚
	public int backgroundColor = Color.WHITE;        //背景颜色
	public float cellSpacing;                        //间隔距离
	/**
	 * -1 means unset. onDraw overwrites this with the width it actually uses, so after the first
	 * draw it holds a computed width that later draws test again.
	 */
	public int cellWidth = -1;                        //格子宽度
	public int textColor = Color.GRAY;            //字体颜色
	public float textSize;                            //字体大小

	// 默认
	@NotNull
	public final Lazy cellCountLazy = LazyKt.lazy(new Function0<Integer>() {    ///格子数量
		public Integer invoke() {
			return DrawableUtils.INSTANCE.maxLength(CodeEditText.this);
		}
	});
	/**
	 * Set to the text length on every draw, so it marks the first empty cell; -1 lasts only until
	 * the first draw. When the text fills every cell, it equals the cell count and no cell is
	 * highlighted.
	 */
	public int cursorIndex = -1;                    //获取焦点item位置（相当于光标位置）

	@Nullable
	public Bitmap backgroundBitmap;                //背景图

	@Nullable
	public Bitmap focusBitmap;                    //获取焦点图

	/**
	 * Built on first access from the stroke, colour and radius fields, so those must already be
	 * loaded; later changes to the fields do not rebuild it.
	 */
	@NotNull
	public final Lazy boxDrawable = LazyKt.lazy(new Function0<GradientDrawable>() {    //格子背景（图形）
		public GradientDrawable invoke() {
			GradientDrawable box = new GradientDrawable();
			box.setStroke((int) strokeWidth, strokeColor);
			box.setColor(backgroundColor);
			box.setCornerRadius(cornerRadius);

			return box;
		}
	});

	/**
	 * Shared focus drawable; drawBackground rewrites its corner radii each time it highlights a
	 * cell.
	 */
	@NotNull
	public final Lazy lineDrawable = LazyKt.lazy(new Function0<GradientDrawable>() {    //格子获取焦点背景（图形）
		public GradientDrawable invoke() {
			GradientDrawable shadow = new GradientDrawable();
			shadow.setStroke((int) strokeWidth, focusColor);
			shadow.setColor(backgroundColor);

			return shadow;
		}
	});

	/**
	 * Shared paint whose colour drawUnderlines changes and whose style drawDots switches to FILL;
	 * both changes persist into later draws.
	 */
	@NotNull
	public final Lazy strokePaint = LazyKt.lazy(new Function0<Paint>() {    //格子线颜色（笔）
		public Paint invoke() {
			Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			boxPaint.setColor(strokeColor);
			boxPaint.setStyle(Paint.Style.STROKE);
			boxPaint.setStrokeWidth(strokeWidth);

			return boxPaint;
		}
	});

	@NotNull
	public final Lazy textPaint = LazyKt.lazy(new Function0<Paint>() {    //文字颜色、大小（笔）
		public Paint invoke() {
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setColor(textColor);
			textPaint.setTextSize(textSize);

			return textPaint;
		}
	});

	/**
	 * Left margin that centres the row of cells; recomputed in every onDraw.
	 */
	public int startOffset;                    //格子开始位置
	/**
	 * Mirrors focus from onFocusChanged and gates both the cell highlight and the text listener.
	 */
	public boolean focused;

	@Nullable
	public Function1<? super String, Unit> textListener;            //文字监听

	@JvmOverloads
	public CodeEditText(@NotNull Context context, @NotNull AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@JvmOverloads
	public CodeEditText(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.attributes = attrs;
		this.defStyleAttr = defStyleAttr;
		// Attributes load before any drawing, so the lazy drawables and paints are first built
		// from the loaded values.
		this.initView();
		this.loadAttributes();
	}

	public final void initView() {
		// Transparent text and a hidden cursor leave only the custom cell drawing visible.
		this.setTextColor(Color.TRANSPARENT);
		this.setFocusableInTouchMode(true);
		this.setCursorVisible(false);
		// Returning true consumes the long click, so the default long-press handling does not run.
		this.setOnLongClickListener(new OnLongClickListener() {
			public final boolean onLongClick(View view) {
				return true;
			}
		});
	}

	public final void loadAttributes() {
		// The numeric arguments below are positional indices into the R.styleable.CodeEditText
		// array, so they must follow its attribute order.
		TypedArray ta = getContext().obtainStyledAttributes(this.attributes, R.styleable.CodeEditText);
		this.hideTextMode = ta.getInt(9, 0);
		this.style = ta.getInt(10, 0);
		this.strokeWidth = ta.getDimension(4, SizeUtils.dp2px(1f));
		this.strokeColor = ta.getColor(1, Color.GRAY);
		this.focusColor = ta.getColor(3, Color.GRAY);
		this.cornerRadius = ta.getDimension(2, 0f);
		this.backgroundColor = ta.getColor(0, Color.WHITE);
		this.cellWidth = (int) ta.getDimension(8, -1f);
		this.cellSpacing = ta.getDimension(7, SizeUtils.dp2px(16f));
		// Style 0 draws one joined box, so any configured spacing is dropped.
		if (this.style == 0) {
			this.cellSpacing = 0f;
		}
		this.textColor = ta.getColor(5, Color.GRAY);
		this.textSize = ta.getDimension(6, SizeUtils.dp2px(16f));
		ta.recycle();
	}

	@Override
	public void onDraw(@NotNull Canvas canvas) {
		super.onDraw(canvas);
		Editable text = this.getText();
		this.cursorIndex = text != null ? text.length() : 0;
		//未设置格子宽度或放不下时，按控件宽度平分
		int newWidth = (int) (((float) this.getMeasuredWidth() - cellSpacing * (float) (this.getCellCount() - 1))
				/ (float) this.getCellCount());
		// A set width is kept only if the whole row fits. Example: width 600, 6 cells, spacing 16
		// and cellWidth 80 gives 480 + 80 = 560 <= 600, so 80 is kept. Otherwise the width is (600
		// - 80) / 6 = 86.
		if (this.cellWidth != -1) {
			float cellCount = (float) this.getCellCount();
			int oldWidth = this.cellWidth;
			if ((float) oldWidth * cellCount + cellSpacing * (float) (this.getCellCount() - 1) <= (float) getMeasuredWidth()) {
				newWidth = this.cellWidth;
			}
		}

		this.cellWidth = newWidth;
		// Continuing the example: (600 - 480 - 80) / 2 = 20, so the cells start 20 px from the
		// left edge.
		this.startOffset = (int) (((float) (this.getMeasuredWidth() - this.cellWidth * this.getCellCount()) - cellSpacing * (float) (this.getCellCount() - 1)) / 2.0F);
		switch (this.style) {
			case 0:
				this.drawBackground(canvas);
				break;
			case 1:
				this.drawBoxes(canvas);
				break;
			case 2:
				this.drawUnderlines(canvas);
				break;
			case 3:
				this.drawDots(canvas);
		}

		// Characters are drawn last, on top of whichever shapes the style drew.
		this.drawCharacters(canvas);
	}

	@Override
	public void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		this.focused = focused;
		// Redraw so that the highlight follows the focus change.
		this.invalidate();
	}

	@Override
	public void onTextChanged(@Nullable CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// While unfocused, text changes do not reach the listener.
		if (this.focused) {
			Function1<? super String, Unit> listener = this.textListener;
			if (listener != null) {
				listener.invoke(String.valueOf(text));
			}
		}

	}

	public final void drawBackground(Canvas canvas) {
		this.getBoxDrawable().setBounds(this.startOffset, 0, this.getMeasuredWidth() - this.startOffset, this.getMeasuredHeight());
		DrawableUtils dwUtils = DrawableUtils.INSTANCE;
		GradientDrawable box = this.getBoxDrawable();
		float width = (float) this.getMeasuredWidth();
		// The bitmap matches the bounds between the two margins and is rebuilt on every draw.
		this.backgroundBitmap = dwUtils.toBitmap(box, (int) (width - (float) this.startOffset * (float) 2), this.getMeasuredHeight());
		Bitmap background = this.backgroundBitmap;
		canvas.drawBitmap(background, (float) this.startOffset, 0.0F, this.getStrokePaint());

		float x;
		// Dividers go only between cells, starting at index 1; with style 0 spacing is zero, so x
		// is startOffset + i * cellWidth.
		for (int i = 1; i < this.getCellCount(); ++i) {
			x = (float) this.startOffset + (float) this.cellWidth * (float) i + cellSpacing * (float) i;
			canvas.drawLine(x, 0.0F, x, (float) this.getMeasuredHeight(), this.getStrokePaint());
		}

		dwUtils = DrawableUtils.INSTANCE;

		for (int i = 0; i < this.getCellCount(); ++i) {
			// Only the cell at the cursor is highlighted, and only while focused.
			if (this.cursorIndex != -1 && this.cursorIndex == i && this.focused) {
				if (i == 0) {
					// Corner radii come as x,y pairs for the top-left, top-right, bottom-right and
					// bottom-left corners; the first cell rounds only its left side to match the
					// outer box.
					this.getLineDrawable().setCornerRadii(new float[]{this.cornerRadius, this.cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F, this.cornerRadius, this.cornerRadius});
					this.focusBitmap = dwUtils.toBitmap(this.getLineDrawable(), (int) ((float) this.cellWidth + this.strokeWidth / (float) 2), this.getMeasuredHeight());
				} else if (i == this.getCellCount() - 1) {
					this.getLineDrawable().setCornerRadii(new float[]{0.0F, 0.0F, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0F, 0.0F});
					x = (float) this.cellWidth + this.strokeWidth / (float) 2 + cellSpacing;
					this.focusBitmap = dwUtils.toBitmap(this.getLineDrawable(), (int) x, this.getMeasuredHeight());
				} else {
					this.getLineDrawable().setCornerRadii(new float[8]);
					this.focusBitmap = dwUtils.toBitmap(this.getLineDrawable(), (int) ((float) this.cellWidth + this.strokeWidth), this.getMeasuredHeight());
				}

				x = (float) this.startOffset + (float) (this.cellWidth * i);
				if (i != 0) {
					x += cellSpacing * (float) i - this.strokeWidth / (float) 2;
				}
				Bitmap focus = this.focusBitmap;
				canvas.drawBitmap(focus, x, 0.0F, this.getStrokePaint());
			}
		}

	}

	public final void drawUnderlines(Canvas canvas) {
		int cellCount = this.getCellCount();

		for (int i = 0; i < cellCount; ++i) {
			// Only the cursor cell's underline takes the focus colour while focused; all others
			// use the stroke colour.
			if (this.cursorIndex == i && this.focused) {
				this.getStrokePaint().setColor(this.focusColor);
			} else {
				this.getStrokePaint().setColor(this.strokeColor);
			}

			float x = (float) this.startOffset + (float) this.cellWidth * (float) i + cellSpacing * (float) i;
			// Raised by one stroke width so the line stays inside the bottom edge of the view.
			float y = (float) this.getMeasuredHeight() - this.strokeWidth;
			canvas.drawLine(x, y, x + (float) this.cellWidth, y, this.getStrokePaint());
		}

	}

	public final void drawBoxes(Canvas canvas) {
		int cellCount = this.getCellCount();
		for (int i = 0; i < cellCount; ++i) {
			// As an ARGB int, -1 is opaque white; cells that already hold a character get an
			// opaque black fill instead.
			int fillColor = -1;
			Editable text = this.getText();
			boolean filled;
			if (i < (text != null ? text.length() : 0)) {
				filled = true;
			} else {
				filled = false;
			}

			if (filled) {
				fillColor = 0xFF000000;
			}

			// A new drawable and bitmap are built for every cell on every draw.
			GradientDrawable boxDrawable = new GradientDrawable();
			boxDrawable.setStroke((int) this.strokeWidth, this.strokeColor);
			boxDrawable.setColor(fillColor);
			boxDrawable.setCornerRadius(this.cornerRadius);
			DrawableUtils dwUtils = DrawableUtils.INSTANCE;
			Bitmap bmpBoxDrawable = dwUtils.toBitmap(boxDrawable, this.cellWidth, this.getMeasuredHeight());
			float x = (float) this.startOffset + (float) this.cellWidth * (float) i;
			if (i != 0) {
				x += cellSpacing * (float) i;
			}

			// The focused cell keeps the same fill but draws its stroke in the focus colour.
			if (this.cursorIndex != -1 && this.cursorIndex == i && this.focused) {
				GradientDrawable shadowDrawable = new GradientDrawable();
				shadowDrawable.setStroke((int) this.strokeWidth, this.focusColor);
				shadowDrawable.setColor(fillColor);
				shadowDrawable.setCornerRadius(this.cornerRadius);
				Bitmap bmpShadow = dwUtils.toBitmap(shadowDrawable, this.cellWidth, this.getMeasuredHeight());
				canvas.drawBitmap(bmpShadow, x, 0.0F, this.getStrokePaint());
			} else {
				canvas.drawBitmap(bmpBoxDrawable, x, 0.0F, this.getStrokePaint());
			}
		}

	}

	public final void drawDots(Canvas canvas) {
		int cellCount = this.getCellCount();

		for (int i = 0; i < cellCount; ++i) {
			float left = (float) this.startOffset + (float) this.cellWidth * (float) i;
			if (i != 0) {
				left += cellSpacing * (float) i;
			}

			float centerX = left + (float) this.cellWidth / (float) 2;
			float centerY = (float) this.getMeasuredHeight() / (float) 2;
			float radius = (float) this.cellWidth / (float) 5;
			// Because cursorIndex is the text length, dots go only on cells that do not yet hold a
			// character. Each dot's radius is a fifth of the cell width.
			if (i >= this.cursorIndex) {
				this.getStrokePaint().setStyle(Paint.Style.FILL);
				Paint paint = this.getStrokePaint();
				canvas.drawCircle(centerX, centerY, radius, paint);
			}
		}

	}

	public final void drawCharacters(Canvas canvas) {
		String content = String.valueOf(this.getText());
		int cellCount = this.getCellCount();

		for (int i = 0; i < cellCount; ++i) {
			boolean notEmpty;
			if (content.length() > 0) {
				notEmpty = true;
			} else {
				notEmpty = false;
			}

			// Each character is centred horizontally in its cell. For example, with startOffset
			// 20, width 80 and spacing 16, cell 1 starts at 116, and a 30 px glyph is drawn at x =
			// 141.
			if (notEmpty && i < content.length() && this.hideTextMode == 0) {
				String character = String.valueOf(content.charAt(i));
				float textLength = this.getTextPaint().measureText(character);
				DrawableUtils dwUtils = DrawableUtils.INSTANCE;
				float offset = dwUtils.textOffset(character, this.getTextPaint());
				float charXPosi = (float) this.startOffset + (float) this.cellWidth * (float) i + cellSpacing * (float) i + ((float) this.cellWidth - textLength) / 2;
				// The baseline is placed using the offset from DrawableUtils.textOffset, averaged
				// with the view height.
				float charYPosi = ((float) this.getMeasuredHeight() + offset) / 2;
				canvas.drawText(character, charXPosi, charYPosi, this.getTextPaint());
			}
		}
	}

	@NotNull
	public final AttributeSet getAttributes() {
		return this.attributes;
	}

	public final void setAttributes(@NotNull AttributeSet attributes) {
		this.attributes = attributes;
	}

	public final int getDefStyleAttr() {
		return this.defStyleAttr;
	}

	public final void setDefStyleAttr(int defStyleAttr) {
		this.defStyleAttr = defStyleAttr;
	}

	public final GradientDrawable getBoxDrawable() {
		return (GradientDrawable) this.boxDrawable.getValue();
	}

	public final GradientDrawable getLineDrawable() {
		return (GradientDrawable) this.lineDrawable.getValue();
	}

	public final Paint getStrokePaint() {
		return (Paint) this.strokePaint.getValue();
	}

	public final Paint getTextPaint() {
		return (Paint) this.textPaint.getValue();
	}

	public final int getCellCount() {
		return ((Number) this.cellCountLazy.getValue()).intValue();
	}

	/**
	 * The listener receives the whole current text, not just the change.
	 */
	public final void setTextListener(@NotNull Function1<? super String, Unit> block) {
		this.textListener = block;
	}
}
