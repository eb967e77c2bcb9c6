// Stand-in for a sound card, for machines that have none: offers the one
// SilentMixer, so that AudioSystem.getClip() finds a clip. Test classpath only.
package SilentSound;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider {

	private static final SilentMixer MIXER = new SilentMixer();

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { SilentMixer.INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		// null asks for the default mixer
		if (info == null || info == SilentMixer.INFO) {
			return MIXER;
		}
		throw new IllegalArgumentException("not a silent mixer: " + info);
	}

}
