package com.intellij.ide.onboarding;

import com.intellij.ide.remote.ClientContext;
import com.intellij.ide.remote2.CaptionRenderer;
import com.intellij.ide.remote2.CookieSource;
import com.intellij.ide.remote.model.DataNode;
import com.intellij.ide.remote2.DefaultOption;
import com.intellij.ide.remote2.EventListener;
import com.intellij.ide.remote2.IdKey;
import com.intellij.ide.remote2.TextOutputSink;
import com.intellij.jbaccount.ui.ButtonSpec;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReflectiveIdeProxy implements DialogSettings
{
	@NotNull
	private final ClientSession2 target;

	public ReflectiveIdeProxy(@NotNull final ClientSession2 session, long fieldKey)
	{
		if(session == null)
			throwIllegalArgument(0);

		target = session;
	}

	@Override
	@NotNull
	@NlsSafe
	public String resolveName(@NotNull int keyHigh, int keyMiddle, @NotNull ClientContext context, short keyLow)
	{
		try
		{
			final long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
			final long contextKey = key ^ 0x16d87b089c61L;

			// null arguments are reported through a reflectively resolved method
			if(context == null)
				invoke(null, StringTable.pack(1), StringTable.resolveMethod(-7996397596283018731L, key));

			final Object delegate = StringTable.resolveField(-7998194464759765869L, key).get(this);
			final String result = (String) invoke(delegate, StringTable.pack(contextKey, context), StringTable.resolveMethod(-7801640781713585277L, key));

			if(keyMiddle >= 0 && result == null)
				invoke(null, StringTable.pack(2), StringTable.resolveMethod(-7996397596283018731L, key));

			return result;
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override
	@Nullable
	public String getLabel(@NotNull ButtonSpec spec, long key)
	{
		try
		{
			final long firstCheckKey = key ^ 0x2cb0bdc02148L;
			final long secondCheckKey = key ^ 0x365967fe2997L;

			final long messageKey = key ^ 0x766ec51c9f88L;
			final int messageHigh = (int) (messageKey >>> 32);
			final int messageMiddle = (int) (messageKey << 32 >>> 48);
			final int messageLow = (int) (messageKey << 48 >>> 48);

			final long flagKey = key ^ 0x7f3d5afe5fadL;
			final int flagHigh = (int) (flagKey >>> 32);
			final int flagMiddle = (int) (flagKey << 32 >>> 48);
			final int flagLow = (int) (flagKey << 48 >>> 48);

			if(spec == null)
				invoke(null, StringTable.pack(3), StringTable.resolveMethod(-2305267256891993328L, key));

			boolean applies = (Boolean) invoke(this, StringTable.pack(spec, firstCheckKey), StringTable.resolveMethod(-2305042473634460503L, key));

			if(!applies)
				applies = (Boolean) invoke(this, StringTable.pack(spec, secondCheckKey), StringTable.resolveMethod(-2304396757468238174L, key));

			if(applies)
				return (String) invoke(null, StringTable.pack(decode(-989578500 - -15988, -989578500 - -1206, (int) key), messageHigh, messageMiddle, (short) messageLow, new Object[0]), StringTable.resolveMethod(-2156664065705359480L, key));

			final boolean flagged = (Boolean) invoke(this, StringTable.pack(spec, flagHigh, flagMiddle, (short) flagLow), StringTable.resolveMethod(-2304353848185550879L, key));

			if(!flagged)
				return null;

			return (String) invoke(null, StringTable.pack(decode(-989578500 - -15989, 989578500 + 14759, (int) key), messageHigh, messageMiddle, (short) messageLow, new Object[0]), StringTable.resolveMethod(-2156664065705359480L, key));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	protected boolean isAvailable(@NotNull ButtonSpec spec, long key)
	{
		try
		{
			final long availableKey = key ^ 0x446043f4d3aaL;

			if(spec == null)
				invoke(null, StringTable.pack(4), StringTable.resolveMethod(-4518756307291000232L, key));

			return (Boolean) invoke(spec, StringTable.pack(availableKey), StringTable.resolveMethod(-4335215680697521789L, key));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	protected boolean isSelectable(@NotNull ButtonSpec spec, long key)
	{
		try
		{
			final long selectableKey = key ^ 0x51c8133d2d09L;
			final int selectableHigh = (int) (selectableKey >>> 32);
			final int selectableMiddle = (int) (selectableKey << 32 >>> 48);
			final int selectableLow = (int) (selectableKey << 48 >>> 48);

			if(spec == null)
				invoke(null, StringTable.pack(5), StringTable.resolveMethod(-3921159740777612665L, key));

			return (Boolean) invoke(spec, StringTable.pack(selectableHigh, selectableMiddle, (short) selectableLow), StringTable.resolveMethod(-3816386752060657081L, key));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	protected boolean hasFlag(@NotNull ButtonSpec spec, int keyHigh, int keyMiddle, short keyLow)
	{
		try
		{
			final long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;

			final long nodeKey = key ^ 0x5bcdd8992c43L;
			final int nodeHigh = (int) (nodeKey >>> 32);
			final int nodeMiddle = (int) (nodeKey << 32 >>> 48);
			final int nodeLow = (int) (nodeKey << 48 >>> 48);

			final long visitKey = key ^ 0x5f8d67590bf8L;

			if(spec == null)
				invoke(null, StringTable.pack(6), StringTable.resolveMethod(-4634357288606151491L, key));

			if(!(spec instanceof CookieSource))
				return false;

			final Object node = invoke((CookieSource) spec, StringTable.pack(nodeHigh, nodeMiddle, (short) nodeLow), StringTable.resolveMethod(-4783081849157012704L, key));

			return Boolean.TRUE.equals(invoke(node, StringTable.pack(visitKey, new DefaultOption()), StringTable.resolveMethod(-4782878704025313252L, key)));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override
	@NotNull
	@NlsSafe
	public String getDisplayText(@NotNull long key, @NotNull ButtonSpec spec)
	{
		try
		{
			final long nodeKey = key ^ 0x4f96360bce42L;
			final int nodeHigh = (int) (nodeKey >>> 32);
			final int nodeMiddle = (int) (nodeKey << 32 >>> 48);
			final int nodeLow = (int) (nodeKey << 48 >>> 48);

			final long visitKey = key ^ 0x4bd689cbe9f9L;
			final long textKey = key ^ 0x2b10dade18b3L;

			final long messageKey = key ^ 0x1d0871702224L;
			final int messageHigh = (int) (messageKey >>> 32);
			final int messageMiddle = (int) (messageKey << 32 >>> 48);
			final int messageLow = (int) (messageKey << 48 >>> 48);

			if(spec == null)
				invoke(null, StringTable.pack(7), StringTable.resolveMethod(6750439279911087804L, key));

			final String valueText;

			if(spec instanceof CookieSource)
			{
				final CookieSource source = (CookieSource) spec;
				final DataNode node = (DataNode) invoke(source, StringTable.pack(nodeHigh, nodeMiddle, (short) nodeLow), StringTable.resolveMethod(6889944744197247265L, key));
				final String valuePresentation = String.valueOf(invoke(node, StringTable.pack(visitKey, new CaptionRenderer()), StringTable.resolveMethod(6890183568880337437L, key)));
				final Object caption = invoke(node, StringTable.pack(visitKey, new TextOutputSink()), StringTable.resolveMethod(6890183568880337437L, key));

				valueText = caption + (StringUtil.isEmpty(valuePresentation) ? "" : decode(1902743190 - (char) -13896, -1902743190 - -(char) -2149, (int) key) + valuePresentation);
			}
			else
			{
				valueText = (String) invoke(spec, StringTable.pack(textKey), StringTable.resolveMethod(6873038727379952013L, key));
			}

			final String result = (String) invoke(null, StringTable.pack(decode(1902743190 - (char) -13897, 1902743190 - (char) -26292, (int) key), messageHigh, messageMiddle, (short) messageLow, new Object[]{ valueText }), StringTable.resolveMethod(6898835216235035172L, key));

			if(result == null)
				invoke(null, StringTable.pack(8), StringTable.resolveMethod(6750439279911087804L, key));

			return result;
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override
	@NlsSafe
	@Nullable
	public String getFormattedDate(@NotNull int keyHigh, @NotNull ButtonSpec spec, int keyMiddle, short keyLow)
	{
		try
		{
			final long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;

			final long deadlineKey = key ^ 0x7d2ccb13d13cL;
			final long storedKey = key ^ 0x5ef2d5020ad4L;

			final long messageKey = key ^ 0x527eff4fb452L;
			final int messageHigh = (int) (messageKey >>> 32);
			final int messageMiddle = (int) (messageKey << 32 >>> 48);
			final int messageLow = (int) (messageKey << 48 >>> 48);

			if(spec == null)
				invoke(null, StringTable.pack(9), StringTable.resolveMethod(-3758201434826458934L, key));

			final Date deadline = (Date) invoke(this, StringTable.pack(spec, deadlineKey), StringTable.resolveMethod(-3758116089034900514L, key));
			final Date storedValue = (Date) invoke(this, StringTable.pack(spec, storedKey), StringTable.resolveMethod(-3758044891132449892L, key));

			if(deadline == null)
				return null;

			if(storedValue == null)
				return null;

			final boolean deadlinePassed = (Boolean) invoke(new Date(), StringTable.pack(storedValue), StringTable.resolveMethod(-3934479207526191757L, key));

			if(deadlinePassed)
				return (String) invoke(null, StringTable.pack(decode(-11009880 + -(char) -20998, -11009880 + -(char) -16525, (int) key), messageHigh, messageMiddle, (short) messageLow, new Object[]{}), StringTable.resolveMethod(-3905789222562599854L, key));

			return (String) invoke(null, StringTable.pack(decode(-11009880 + -(char) -20999, 11009880 + (char) -24418, (int) key), messageHigh, messageMiddle, (short) messageLow, new Object[]{}), StringTable.resolveMethod(-3905789222562599854L, key));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Nullable
	protected Date getDate(@NotNull ButtonSpec spec, long key)
	{
		try
		{
			final long dateKey = key ^ 0x16d83e83db9cL;

			if(spec == null)
				invoke(null, StringTable.pack(10), StringTable.resolveMethod(1937764553435507190L, key));

			return (Date) invoke(spec, StringTable.pack(dateKey), StringTable.resolveMethod(1764884463689974553L, key));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Nullable
	protected Date findDate(@NotNull ButtonSpec spec, long key)
	{
		try
		{
			final long nodeKey = key ^ 0x5e126d3652e0L;
			final int nodeHigh = (int) (nodeKey >>> 32);
			final int nodeMiddle = (int) (nodeKey << 32 >>> 48);
			final int nodeLow = (int) (nodeKey << 48 >>> 48);

			final long idKey = key ^ 0x24ebb9d9514L;

			final long lookupKey = key ^ 0x136c7eff8960L;
			final int lookupHigh = (int) (lookupKey >>> 32);
			final int lookupMiddle = (int) (lookupKey << 32 >>> 48);
			final int lookupLow = (int) (lookupKey << 48 >>> 48);

			final long visitKey = key ^ 0x5a52d2f6755bL;

			if(spec == null)
				invoke(null, StringTable.pack(11), StringTable.resolveMethod(-4536126178539589090L, key));

			if(!(spec instanceof CookieSource))
				return null;

			final CookieSource source = (CookieSource) spec;
			final DataNode node = (DataNode) invoke(source, StringTable.pack(nodeHigh, nodeMiddle, (short) nodeLow), StringTable.resolveMethod(-4378605247739736701L, key));
			final String id = (String) invoke(source, StringTable.pack(idKey), StringTable.resolveMethod(-4379254961154986664L, key));

			final Date statusTime = (Date) invoke(node, StringTable.pack(visitKey, new IdKey(id, lookupHigh, lookupMiddle, (short) lookupLow)), StringTable.resolveMethod(-4378403772793807169L, key));

			return statusTime;
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override
	@NlsSafe
	@Nullable
	public String getTooltip(@NotNull int keyHigh, int keyMiddle, @NotNull ButtonSpec spec, short keyLow)
	{
		try
		{
			final long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
			final long tooltipKey = key ^ 0x6749914668ddL;

			if(spec == null)
				invoke(null, StringTable.pack(12), StringTable.resolveMethod(-3765525256007042900L, key));

			return (String) invoke(spec, StringTable.pack(tooltipKey), StringTable.resolveMethod(-3962490583149078405L, key));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override
	@Nullable
	@NlsSafe
	public String getDescription(@NotNull ButtonSpec spec, long key)
	{
		try
		{
			final long nodeKey = key ^ 0x1a054775f60fL;
			final int nodeHigh = (int) (nodeKey >>> 32);
			final int nodeMiddle = (int) (nodeKey << 32 >>> 48);
			final int nodeLow = (int) (nodeKey << 48 >>> 48);

			final long visitKey = key ^ 0x1e45f8b5d1b4L;

			final long messageKey = key ^ 0x489b000e1a69L;
			final int messageHigh = (int) (messageKey >>> 32);
			final int messageMiddle = (int) (messageKey << 32 >>> 48);
			final int messageLow = (int) (messageKey << 48 >>> 48);

			if(spec == null)
				invoke(null, StringTable.pack(13), StringTable.resolveMethod(7341770439780177649L, key));

			if(!(spec instanceof CookieSource))
				return null;

			final CookieSource source = (CookieSource) spec;
			final DataNode node = (DataNode) invoke(source, StringTable.pack(nodeHigh, nodeMiddle, (short) nodeLow), StringTable.resolveMethod(7481417615941593452L, key));
			final Object value = invoke(node, StringTable.pack(visitKey, new EventListener()), StringTable.resolveMethod(7481478300987472464L, key));

			final String eventArgs = value == null ? null : value.toString();

			// the message is only shown when the node yields a value
			if(eventArgs == null)
				return null;

			return (String) invoke(null, StringTable.pack(decode(1441770 + (char) -851, -1441770 + -(char) -29881, (int) key), messageHigh, messageMiddle, (short) messageLow, new Object[]{}), StringTable.resolveMethod(7489701137706828393L, key));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Nullable
	@Override
	public String formatValue(@NotNull ButtonSpec spec, @NotNull long key, @NotNull ClientContext context)
	{
		try
		{
			final long availableKey = key ^ 0x670ace1b701aL;

			final long serviceKey = key ^ 0x4239502cce8fL;
			final int serviceHigh = (int) (serviceKey >>> 32);
			final int serviceMiddle = (int) (serviceKey << 32 >>> 48);
			final int serviceLow = (int) (serviceKey << 48 >>> 48);

			final long componentKey = key ^ 0x786e99f56efdL;
			final long formatKey = key ^ 0x634914c3391cL;

			final long messageKey = key ^ 0x273d6cf9c605L;
			final int messageHigh = (int) (messageKey >>> 32);
			final int messageMiddle = (int) (messageKey << 32 >>> 48);
			final int messageLow = (int) (messageKey << 48 >>> 48);

			if(spec == null)
				invoke(null, StringTable.pack(14), StringTable.resolveMethod(-5075738236484564323L, key));

			if(context == null)
				invoke(null, StringTable.pack(15), StringTable.resolveMethod(-5075738236484564323L, key));

			final boolean available = (Boolean) invoke(this, StringTable.pack(spec, availableKey), StringTable.resolveMethod(-5077683200899254481L, key));

			if(!available)
				return null;

			final Object service = invoke(null, StringTable.pack(serviceHigh, serviceMiddle, (short) serviceLow), StringTable.resolveMethod(-4923344039392067456L, key));
			final Object component = invoke(service, StringTable.pack(componentKey), StringTable.resolveMethod(-4919224966373594922L, key));
			final String formatted = (String) invoke(component, StringTable.pack(context, false, formatKey), StringTable.resolveMethod(-4920498641206331911L, key));

			return (String) invoke(null, StringTable.pack(decode(1826722590 - 29220, -1826722590 - -10967, (int) key), messageHigh, messageMiddle, (short) messageLow, new Object[]{}), StringTable.resolveMethod(-4927874609716584955L, key));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	// Calls the method and rethrows whatever the called code threw.
	private static Object invoke(final Object receiver, final Object[] arguments, final Method method) throws Throwable
	{
		try
		{
			return method.invoke(receiver, arguments);
		}
		catch(InvocationTargetException e)
		{
			throw e.getTargetException();
		}
	}

	private static void throwIllegalArgument(int paramIndex)
	{
		final long key = 11691253085922L;

		final String format;

		switch(paramIndex)
		{
			case 2:
			case 8:
				format = decode(-352054020 + -(char) -6110, 352185090 - (char) -1000, (int) key);
				break;

			default:
				format = decode(-352054020 + -(char) -6111, 352054020 + (char) -11765, (int) key);
		}

		final Object[] args;

		switch(paramIndex)
		{
			case 2:
			case 8:
				args = new Object[2];
				break;

			default:
				args = new Object[3];
		}

		switch(paramIndex)
		{
			case 1:
				args[0] = decode(-352054020 + -(char) -6108, 352054020 + (char) -12062, (int) key);
				break;

			case 2:
			case 8:
				args[0] = decode(-352054020 + -(char) -6115, 352185090 - (char) -4875, (int) key);
				break;

			case 3:
			case 4:
			case 5:
			case 6:
			case 14:
				args[0] = decode(-352054020 + -(char) -6114, -352054020 + -(char) -20735, (int) key);
				break;

			case 7:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
				args[0] = decode(-352054020 + -(char) -6113, -352185090 - -(char) -1093, (int) key);
				break;

			case 15:
				args[0] = decode(-352054020 + -(char) -6112, -352185090 - -(char) -322, (int) key);
				break;

			default:
				args[0] = decode(-352054020 + -(char) -6109, -352054020 + -(char) -24659, (int) key);
		}

		switch(paramIndex)
		{
			case 2:
				args[1] = decode(-352054020 + -(char) -6086, -352054020 + -(char) -4916, (int) key);
				break;

			case 8:
				args[1] = decode(-352054020 + -(char) -6085, -352054020 + -(char) -14632, (int) key);
				break;

			default:
				args[1] = decode(-352054020 + -(char) -6087, 352054020 + (char) -24023, (int) key);
		}

		switch(paramIndex)
		{
			case 1:
				args[2] = decode(-352054020 + -(char) -6091, 352054020 + (char) -27079, (int) key);
				break;

			case 2:
			case 8:
				// the two-argument format has no third argument
				break;

			case 3:
				args[2] = decode(-352054020 + -(char) -6090, 352054020 + (char) -1907, (int) key);
				break;

			case 4:
				args[2] = decode(-352054020 + -(char) -6089, 352054020 + (char) -25549, (int) key);
				break;

			case 5:
				args[2] = decode(-352054020 + -(char) -6088, -352185090 - -(char) -3834, (int) key);
				break;

			case 6:
				args[2] = decode(-352054020 + -(char) -6095, -352054020 + -(char) -9273, (int) key);
				break;

			case 7:
				args[2] = decode(-352054020 + -(char) -6094, -352185090 - -(char) -5216, (int) key);
				break;

			case 9:
				args[2] = decode(-352054020 + -(char) -6093, 352185090 - (char) -2490, (int) key);
				break;

			case 10:
				args[2] = decode(-352054020 + -(char) -6092, 352054020 + (char) -24802, (int) key);
				break;

			case 11:
				args[2] = decode(-352054020 + -(char) -6099, -352054020 + -(char) -26098, (int) key);
				break;

			case 12:
				args[2] = decode(-352054020 + -(char) -6098, -352185090 - -(char) -822, (int) key);
				break;

			case 13:
				args[2] = decode(-352054020 + -(char) -6097, 352185090 - (char) -3973, (int) key);
				break;

			case 14:
			case 15:
				args[2] = decode(-352054020 + -(char) -6096, 352054020 + (char) -8279, (int) key);
				break;

			default:
				args[2] = decode(-352054020 + -(char) -6084, -352054020 + -(char) -17591, (int) key);
		}

		final String message = String.format(format, args);

		switch(paramIndex)
		{
			case 2:
			case 8:
				throw new IllegalStateException(message);

			default:
				throw new IllegalArgumentException(message);
		}
	}

	private static String decode(final int $lastFieldValue, final int $prevAddendValue, final int $lastAddendValue)
	{
		final int $currentRecordHash = ($lastFieldValue ^ $lastAddendValue ^ 0xFFFF9A31) & 0xFFFF;

		if(decodedCache[$currentRecordHash] == null)
		{
			final char[] raw = decodedStrings[$currentRecordHash].toCharArray();

			final int key;

			switch(raw[0] & 0xFF)
			{
				case 0:
					key = 233;
					break;

				case 1:
					key = 138;
					break;

				case 2:
					key = 2;
					break;

				case 3:
					key = 92;
					break;

				case 4:
					key = 148;
					break;

				case 5:
					key = 100;
					break;

				case 6:
					key = 136;
					break;

				case 7:
					key = 115;
					break;

				case 8:
					key = 74;
					break;

				case 9:
					key = 221;
					break;

				case 10:
					key = 228;
					break;

				case 11:
					key = 165;
					break;

				case 12:
					key = 207;
					break;

				case 13:
					key = 79;
					break;

				case 14:
					key = 186;
					break;

				case 15:
					key = 49;
					break;

				case 16:
					key = 224;
					break;

				case 17:
					key = 236;
					break;

				case 18:
					key = 73;
					break;

				case 19:
					key = 232;
					break;

				case 20:
					key = 61;
					break;

				case 21:
					key = 26;
					break;

				case 22:
					key = 82;
					break;

				case 23:
					key = 176;
					break;

				case 24:
					key = 134;
					break;

				case 25:
					key = 52;
					break;

				case 26:
					key = 139;
					break;

				case 27:
					key = 242;
					break;

				case 28:
					key = 200;
					break;

				case 29:
					key = 40;
					break;

				case 30:
					key = 119;
					break;

				case 31:
					key = 35;
					break;

				case 32:
					key = 33;
					break;

				case 33:
					key = 124;
					break;

				case 34:
					key = 77;
					break;

				case 35:
					key = 60;
					break;

				case 36:
					key = 144;
					break;

				case 37:
					key = 6;
					break;

				case 38:
					key = 101;
					break;

				case 39:
					key = 125;
					break;

				case 40:
					key = 21;
					break;

				case 41:
					key = 76;
					break;

				case 42:
					key = 222;
					break;

				case 43:
					key = 106;
					break;

				case 44:
					key = 244;
					break;

				case 45:
					key = 128;
					break;

				case 46:
					key = 157;
					break;

				case 47:
					key = 56;
					break;

				case 48:
					key = 173;
					break;

				case 49:
					key = 130;
					break;

				case 50:
					key = 205;
					break;

				case 51:
					key = 113;
					break;

				case 52:
					key = 131;
					break;

				case 53:
					key = 110;
					break;

				case 54:
					key = 213;
					break;

				case 55:
					key = 0;
					break;

				case 56:
					key = 145;
					break;

				case 57:
					key = 220;
					break;

				case 58:
					key = 23;
					break;

				case 59:
					key = 22;
					break;

				case 60:
					key = 34;
					break;

				case 61:
					key = 206;
					break;

				case 62:
					key = 203;
					break;

				case 63:
					key = 16;
					break;

				case 64:
					key = 171;
					break;

				case 65:
					key = 177;
					break;

				case 66:
					key = 114;
					break;

				case 67:
					key = 231;
					break;

				case 68:
					key = 182;
					break;

				case 69:
					key = 62;
					break;

				case 70:
					key = 127;
					break;

				case 71:
					key = 239;
					break;

				case 72:
					key = 54;
					break;

				case 73:
					key = 117;
					break;

				case 74:
					key = 202;
					break;

				case 75:
					key = 245;
					break;

				case 76:
					key = 249;
					break;

				case 77:
					key = 204;
					break;

				case 78:
					key = 30;
					break;

				case 79:
					key = 129;
					break;

				case 80:
					key = 158;
					break;

				case 81:
					key = 14;
					break;

				case 82:
					key = 159;
					break;

				case 83:
					key = 11;
					break;

				case 84:
					key = 118;
					break;

				case 85:
					key = 175;
					break;

				case 86:
					key = 39;
					break;

				case 87:
					key = 151;
					break;

				case 88:
					key = 229;
					break;

				case 89:
					key = 251;
					break;

				case 90:
					key = 172;
					break;

				case 91:
					key = 57;
					break;

				case 92:
					key = 235;
					break;

				case 93:
					key = 163;
					break;

				case 94:
					key = 150;
					break;

				case 95:
					key = 187;
					break;

				case 96:
					key = 45;
					break;

				case 97:
					key = 109;
					break;

				case 98:
					key = 216;
					break;

				case 99:
					key = 104;
					break;

				case 100:
					key = 185;
					break;

				case 101:
					key = 201;
					break;

				case 102:
					key = 41;
					break;

				case 103:
					key = 243;
					break;

				case 104:
					key = 80;
					break;

				case 105:
					key = 169;
					break;

				case 106:
					key = 198;
					break;

				case 107:
					key = 152;
					break;

				case 108:
					key = 153;
					break;

				case 109:
					key = 85;
					break;

				case 110:
					key = 3;
					break;

				case 111:
					key = 12;
					break;

				case 112:
					key = 140;
					break;

				case 113:
					key = 189;
					break;

				case 114:
					key = 37;
					break;

				case 115:
					key = 164;
					break;

				case 116:
					key = 137;
					break;

				case 117:
					key = 72;
					break;

				case 118:
					key = 147;
					break;

				case 119:
					key = 28;
					break;

				case 120:
					key = 25;
					break;

				case 121:
					key = 214;
					break;

				case 122:
					key = 64;
					break;

				case 123:
					key = 166;
					break;

				case 124:
					key = 226;
					break;

				case 125:
					key = 135;
					break;

				case 126:
					key = 17;
					break;

				case 127:
					key = 234;
					break;

				case 128:
					key = 133;
					break;

				case 129:
					key = 13;
					break;

				case 130:
					key = 143;
					break;

				case 131:
					key = 240;
					break;

				case 132:
					key = 27;
					break;

				case 133:
					key = 75;
					break;

				case 134:
					key = 255;
					break;

				case 135:
					key = 10;
					break;

				case 136:
					key = 155;
					break;

				case 137:
					key = 154;
					break;

				case 138:
					key = 107;
					break;

				case 139:
					key = 178;
					break;

				case 140:
					key = 161;
					break;

				case 141:
					key = 63;
					break;

				case 142:
					key = 44;
					break;

				case 143:
					key = 208;
					break;

				case 144:
					key = 97;
					break;

				case 145:
					key = 252;
					break;

				case 146:
					key = 211;
					break;

				case 147:
					key = 209;
					break;

				case 148:
					key = 9;
					break;

				case 149:
					key = 96;
					break;

				case 150:
					key = 126;
					break;

				case 151:
					key = 78;
					break;

				case 152:
					key = 218;
					break;

				case 153:
					key = 1;
					break;

				case 154:
					key = 71;
					break;

				case 155:
					key = 69;
					break;

				case 156:
					key = 197;
					break;

				case 157:
					key = 99;
					break;

				case 158:
					key = 58;
					break;

				case 159:
					key = 4;
					break;

				case 160:
					key = 191;
					break;

				case 161:
					key = 217;
					break;

				case 162:
					key = 95;
					break;

				case 163:
					key = 238;
					break;

				case 164:
					key = 246;
					break;

				case 165:
					key = 250;
					break;

				case 166:
					key = 215;
					break;

				case 167:
					key = 112;
					break;

				case 168:
					key = 142;
					break;

				case 169:
					key = 123;
					break;

				case 170:
					key = 103;
					break;

				case 171:
					key = 42;
					break;

				case 172:
					key = 36;
					break;

				case 173:
					key = 156;
					break;

				case 174:
					key = 55;
					break;

				case 175:
					key = 91;
					break;

				case 176:
					key = 88;
					break;

				case 177:
					key = 108;
					break;

				case 178:
					key = 188;
					break;

				case 179:
					key = 7;
					break;

				case 180:
					key = 51;
					break;

				case 181:
					key = 65;
					break;

				case 182:
					key = 83;
					break;

				case 183:
					key = 210;
					break;

				case 184:
					key = 160;
					break;

				case 185:
					key = 193;
					break;

				case 186:
					key = 241;
					break;

				case 187:
					key = 46;
					break;

				case 188:
					key = 111;
					break;

				case 189:
					key = 254;
					break;

				case 190:
					key = 70;
					break;

				case 191:
					key = 43;
					break;

				case 192:
					key = 219;
					break;

				case 193:
					key = 93;
					break;

				case 194:
					key = 120;
					break;

				case 195:
					key = 81;
					break;

				case 196:
					key = 237;
					break;

				case 197:
					key = 98;
					break;

				case 198:
					key = 67;
					break;

				case 199:
					key = 230;
					break;

				case 200:
					key = 18;
					break;

				case 201:
					key = 170;
					break;

				case 202:
					key = 121;
					break;

				case 203:
					key = 199;
					break;

				case 204:
					key = 102;
					break;

				case 205:
					key = 24;
					break;

				case 206:
					key = 149;
					break;

				case 207:
					key = 196;
					break;

				case 208:
					key = 179;
					break;

				case 209:
					key = 31;
					break;

				case 210:
					key = 194;
					break;

				case 211:
					key = 180;
					break;

				case 212:
					key = 86;
					break;

				case 213:
					key = 181;
					break;

				case 214:
					key = 47;
					break;

				case 215:
					key = 141;
					break;

				case 216:
					key = 20;
					break;

				case 217:
					key = 212;
					break;

				case 218:
					key = 168;
					break;

				case 219:
					key = 146;
					break;

				case 220:
					key = 122;
					break;

				case 221:
					key = 105;
					break;

				case 222:
					key = 167;
					break;

				case 223:
					key = 53;
					break;

				case 224:
					key = 94;
					break;

				case 225:
					key = 29;
					break;

				case 226:
					key = 223;
					break;

				case 227:
					key = 132;
					break;

				case 228:
					key = 192;
					break;

				case 229:
					key = 183;
					break;

				case 230:
					key = 227;
					break;

				case 231:
					key = 162;
					break;

				case 232:
					key = 59;
					break;

				case 233:
					key = 116;
					break;

				case 234:
					key = 48;
					break;

				case 235:
					key = 66;
					break;

				case 236:
					key = 253;
					break;

				case 237:
					key = 38;
					break;

				case 238:
					key = 68;
					break;

				case 239:
					key = 174;
					break;

				case 240:
					key = 89;
					break;

				case 241:
					key = 87;
					break;

				case 242:
					key = 90;
					break;

				case 243:
					key = 5;
					break;

				case 244:
					key = 32;
					break;

				case 245:
					key = 184;
					break;

				case 246:
					key = 190;
					break;

				case 247:
					key = 195;
					break;

				case 248:
					key = 84;
					break;

				case 249:
					key = 15;
					break;

				case 250:
					key = 8;
					break;

				case 251:
					key = 50;
					break;

				case 252:
					key = 248;
					break;

				case 253:
					key = 247;
					break;

				case 254:
					key = 19;
					break;

				default:
					key = 225;
			}

			final int mixed = $prevAddendValue ^ $lastAddendValue;

			int first = (mixed & 0xFF) - key;

			if(first < 0)
				first += 256;

			int second = ((mixed & 0xFFFF) >>> 8) - key;

			if(second < 0)
				second += 256;

			// even and odd positions each run their own rolling key
			for(int i = 0; i < raw.length; i++)
				if(i % 2 == 0)
				{
					raw[i] ^= first;
					first = ((first >>> 3 | first << 5) ^ raw[i]) & 0xFF;
				}
				else
				{
					raw[i] ^= second;
					second = ((second >>> 3 | second << 5) ^ raw[i]) & 0xFF;
				}

			decodedCache[$currentRecordHash] = new String(raw).intern();
		}

		return decodedCache[$currentRecordHash];
	}

	private static final String[] decodedStrings;
	private static final String[] decodedCache;

	static
	{
		final String[] strings = new String[32];
		int count = 0;
		String data = "";
		int length = data.length();
		char chunk = '\u0018';
		int offset = -1;
		int mask = 95;
		boolean lastBlock = false;

		// two blocks of length-prefixed chunks, each block masked with its own value
		while(true)
		{
			final char[] chars = data.substring(++offset, offset + chunk).toCharArray();
			int i = 0;

			do
			{
				final int salt;

				switch(i % 7)
				{
					case 0:
						salt = 4;
						break;

					case 1:
						salt = 10;
						break;

					case 2:
						salt = 68;
						break;

					case 3:
						salt = 5;
						break;

					case 4:
						salt = 122;
						break;

					case 5:
						salt = 110;
						break;

					default:
						salt = 8;
				}

				chars[i] ^= mask ^ salt;
				i++;
			}
			while(i < chars.length);

			strings[count++] = new String(chars).intern();

			if((offset += chunk) < length)
			{
				chunk = data.charAt(offset);
				continue;
			}

			if(lastBlock)
				break;

			data = "";
			length = data.length();
			chunk = '\f';
			offset = -1;
			mask = 123;
			lastBlock = true;
		}

		decodedStrings = strings;
		decodedCache = new String[32];
	}

	private static RuntimeException rethrow(final Throwable t)
	{
		doThrow(t);
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void doThrow(final Throwable t) throws T
	{
		throw (T) t;
	}

}
