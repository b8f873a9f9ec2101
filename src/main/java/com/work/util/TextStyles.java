/*
 * Builds styled text for TextViews and offers small string helpers. The price builders format a
 * double with two fixed decimals and prefix it with ￥. They hand index ranges to sizeSpan or
 * sizeAndColorSpan, so the integer digits are drawn larger, scaled from the TextView's current
 * text size. colorSegments, styledSpan and colorRange color or size one middle range, and the
 * other methods reverse, cut, mask or extract parts of strings or copy text to the clipboard.
 */
package com.work.util;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TextStyles {

	/**
	 * For 12.5 the text is ￥12.50, and the size span covers 12 (indices 1 to 3) at 1.2 times the
	 * TextView's pixel text size, so 30 px becomes 36 px.
	 */
	public static SpannableStringBuilder priceSpan(double price, TextView tv){
		StringBuffer fb=new StringBuffer();
		fb.append("￥");
		int begin=fb.length();
		// The "##0.00" pattern always gives two fraction digits. Splitting on '.' relies on the
		// US symbols, which always write a period as the decimal mark. For a negative value the minus
		// sign lands in prices[0], so it is enlarged too.
		String[] prices=new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(price).split("\\.");
		fb.append(prices[0]);
		int middle=fb.length();
		fb.append(".").append(prices[1]);
		return sizeSpan(fb.toString(), (int) (tv.getTextSize()*1.2), begin, middle);
	}
	
	/**
	 * Like priceSpan but at 1.6 times the text size. begin and integerStart are the same index, so
	 * the color covers digits and decimals: in ￥12.50 it runs from index 1 to 6 while the ￥ keeps
	 * its own color. Color 0 adds no color span.
	 */
	public static SpannableStringBuilder priceSpanColored(double price, TextView tv,int color){
		StringBuffer fb=new StringBuffer();
		fb.append("￥");
		int begin=fb.length();
		int integerStart=fb.length();
		String[] prices=new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(price).split("\\.");
		fb.append(prices[0]);
		int integerEnd=fb.length();
		fb.append(".");
		fb.append(prices[1]);
		int end=fb.length();
		return sizeAndColorSpan(fb.toString(), (int) (tv.getTextSize()*1.6), color, integerStart, integerEnd, begin, end);
	}
	
	/**
	 * The prefix keeps the view's color and only body is colored. A 7-character prefix such as
	 * Total: with body 3 colors index 7 to 8.
	 */
	public static SpannableStringBuilder colorSegments(int color,String prefix,String body) {
		StringBuffer sb=new StringBuffer();
		sb.append(prefix);
		int begin=sb.length();
		sb.append(body);
		int end=sb.length();
		SpannableStringBuilder span = new SpannableStringBuilder(sb.toString());
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
		span.setSpan(colorSpan, begin, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
	
	/**
	 * For prefix Pay, price 5 and suffix now the text is Pay ￥5.00 now. The size span covers 5
	 * (indices 5 to 6) and the color covers ￥5.00 (indices 4 to 9), while prefix and suffix stay
	 * plain.
	 */
	public static SpannableStringBuilder priceSpanWithSuffix(String prefix, double price, TextView tv,int color,String suffix){
		StringBuffer fb=new StringBuffer();
		fb.append(prefix);
		int prefixEnd=fb.length();
		fb.append("￥");
		int begin=fb.length();
		String[] prices=new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(price).split("\\.");
		fb.append(prices[0]);
		int middle=fb.length();
		fb.append(".").append(prices[1]);
		int end=fb.length();
		fb.append(suffix);
		return sizeAndColorSpan(fb.toString(), (int) (tv.getTextSize()*1.2), color, begin, middle, prefixEnd, end);
	}
	/**
	 * 修改文本大小
	 * 
	 * */
	public static SpannableStringBuilder sizeSpan(String str, int size,int beginIndex,int endIndex) {
		SpannableStringBuilder span = new SpannableStringBuilder(str);
		// AbsoluteSizeSpan with a single int takes pixels, which is why callers pass values
		// derived from getTextSize. With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either
		// edge does not take the span.
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
		span.setSpan(sizeSpan, beginIndex, endIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
	
	/**
	 * The size and color ranges are independent. A color of 0 counts as no color, so fully
	 * transparent black cannot be applied this way.
	 */
	public static SpannableStringBuilder sizeAndColorSpan(String str,int size,int color,int sizeStart,int sizeEnd,int colorStart,int colorEnd) {
		SpannableStringBuilder span = new SpannableStringBuilder(str);
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
		span.setSpan(sizeSpan, sizeStart, sizeEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(color!=0){
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
			span.setSpan(colorSpan, colorStart, colorEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}
	
	/**
	 * 前缀标签,中间区域使用颜色,绝对大小
	 * 
	 * */
	public static SpannableStringBuilder styledSpan(String prefix, String body,String suffix, int attr,String styled) {
		StringBuffer sb=new StringBuffer();
		sb.append(prefix);
		int begin=sb.length();
		sb.append(body);
		int end=sb.length();
		sb.append(suffix);
		// Only the exact string size makes attr a pixel size. Any other styled value, null
		// included, makes attr a color.
		return "size".equals(styled)?sizeSpan(sb.toString(), attr, begin, end):colorRange(sb.toString(), attr, begin, end);
	}
	
	/**
	 * 字符串翻转
	 */
	public static String reverse(String num){
		// Reverses by char and keeps surrogate pairs together, as StringBuffer.reverse does. num
		// must not be null.
		return new StringBuffer(num).reverse().toString();
	}
	
	
	/**
	 * 安全的截取
	 */
	public static String substringSafe(String from,int begin,int end){
		// Null or empty input is returned as it is. Otherwise begin and end must fit the string,
		// or substring throws.
		return !TextUtils.isEmpty(from)?from.substring(begin, end):from;
	}
	
	/**
	 * 保留前三位和后两位,中间用sign替换
	 */
	public static String maskMiddle(String num,String sign) {
		StringBuffer fb=new StringBuffer();
		// Null or empty input yields just sign, and strings shorter than 6 come back unchanged.
		// From 6 characters on, the first three and last two stay: 13812345678 with **** gives
		// 138****78, and 123456 gives 123****56.
		if (TextUtils.isEmpty(num)) {
			fb.append(sign);
		}else if(num.length()<6){
			fb.append(num);
		} else {
			fb.append(num.substring(0, 3));
			fb.append(sign);
			
			fb.append(num.substring(num.length()-2, num.length()));
		}
		return fb.toString();
	}
	
	/**
	 * 提取出首尾中间的字段
	 */
	public static String extractBetween(String text,String startMarker,String endMarker,int reverse){
		// When reversed, startMarker acts as the closing marker at its last occurrence and
		// endMarker as the opening marker before it. For "a[b]c[d]e" with startMarker="]" and
		// endMarker="[", the result is "d". Without reversing, startMarker="[" and endMarker="]"
		// give "b".
		String buff = reverse>0 ? reverse(text):text;
		startMarker = reverse>0 ? reverse(startMarker):startMarker;
		endMarker = reverse>0 ? reverse(endMarker):endMarker;
		// An empty startMarker leaves the text as it is, while a startMarker that is not found
		// makes the result empty.
		if(startMarker.length()!=0){
			buff=buff.indexOf(startMarker)>=0?buff.substring(buff.indexOf(startMarker)+startMarker.length()):"";
		}
		
		if(endMarker.length()!=0){
			// An endMarker that is not found also empties the result, so a[b with [ and ] gives an
			// empty string rather than b.
			buff=(endMarker.length()>0 && buff.indexOf(endMarker)>=0)?buff.substring(0,buff.indexOf(endMarker)):"";
		}
		
		// Reversing again restores the original character order of the extracted part.
		buff = reverse>0 ? reverse(buff):buff;
		return buff;
	}
	
	/**
	 * Below Honeycomb the older text ClipboardManager takes the string directly. From Honeycomb
	 * on, the string is wrapped in a plain-text ClipData labelled Label.
	 */
	public static void copyToClipboard(Context cxt,String buff){
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clip = (android.text.ClipboardManager) cxt
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(buff);
		} else {
			android.content.ClipboardManager clip = (android.content.ClipboardManager) cxt
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData data = ClipData.newPlainText("Label", buff);
			clip.setPrimaryClip(data);
		}
	}

	/**
	 * 设置文本颜色
	 */
	public static SpannableStringBuilder colorRange(String str, int color,
			int start, int end) {
		// color is an ARGB value, not a resource id, and start and end must lie within str.
		SpannableStringBuilder span = new SpannableStringBuilder(str);
		// 设置颜色
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
		span.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

}
