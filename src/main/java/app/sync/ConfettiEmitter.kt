/*
 * Drives one confetti burst frame by frame. While emitting is on, newly emitted particles are
 * added. Every live particle is then advanced, dead ones are dropped, and the drawable ones are
 * mapped to card models for the caller.
 */
package app.sync

import android.content.res.Resources
import android.graphics.Rect

class ConfettiEmitter @JvmOverloads constructor(
    val party: PartyConfig,
    val startTime: Long = System.currentTimeMillis(),
    density: Float = Resources.getSystem().displayMetrics.density
) {
    private val particles: MutableList<LiveParticle> = ArrayList()
    private var emitter: ParticleEmitter = DefaultParticleEmitter(party.emitter, density)
    var emitting: Boolean = true

    fun updateParticles(
        timeDiff: Float,
        drawArea: Rect
    ): List<Particle> {
        if (emitting) {
            val emittedParticles = emitter.createParticles(timeDiff, party, drawArea)
            particles.addAll(emittedParticles)
        }

        val iterator = particles.iterator()
        while (iterator.hasNext()) {
            val particle = iterator.next()
            particle.update(timeDiff, drawArea)
        }

        // Dead particles are removed after updating, so a particle that dies this frame is not
        // returned.
        particles.removeAll { it.isDead() }

        val visibleParticles = particles.filter { it.shouldDraw() }

        return visibleParticles.map { ModelMapper.toCardModel(it) }
    }

    val isFinished: Boolean
        get() {
            // Finished once the emitter is done, or emitting was switched off, and no particles
            // remain.
            val stopEmitting = emitter.isFinished() && particles.size == 0
            val particlesFinished = !emitting && particles.size == 0
            return stopEmitting || particlesFinished
        }
}
