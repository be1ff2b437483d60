/*
 * Wraps one TeamBean, which callers can replace.
 */
package app.sync

import com.ralrilor.game.pbn.modules.team.bean.TeamBean

class TeamHolder(var team: TeamBean) {
}
